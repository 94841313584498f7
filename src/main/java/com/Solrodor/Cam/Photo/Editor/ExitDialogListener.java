/*
 * On a button press, closes the dialog first and then finishes the editor activity it was built
 * with, leaving that screen.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final EditorActivity activity;

    ExitDialogListener(EditorActivity editoractivity)
    {
        activity = editoractivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.finish();
    }
}
