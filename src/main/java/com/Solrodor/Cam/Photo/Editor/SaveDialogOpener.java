/*
 * Opens the save dialog with two single-choice rows and no row checked. A tap goes to
 * SaveChoiceListener and a cancel to SaveCancelListener.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.app.AlertDialog;
import android.view.View;

class SaveDialogOpener implements View.OnClickListener
{
    final EditorActivity activity;

    SaveDialogOpener(EditorActivity editorActivity)
    {
        activity = editorActivity;
    }

    public void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The item order sets the which values SaveChoiceListener switches on: saveToGalery is 0
        // and setAsWp is 1.
        CharSequence items[] = new CharSequence[2];
        items[0] = activity.getResources().getString(R.string.saveToGalery);
        items[1] = activity.getResources().getString(R.string.setAsWp);
        builder.setSingleChoiceItems(items, -1, new SaveChoiceListener(this));
        AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(new SaveCancelListener(this));
        dialog.show();
    }
}
