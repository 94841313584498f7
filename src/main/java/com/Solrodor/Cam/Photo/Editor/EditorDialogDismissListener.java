/*
 * When its button is pressed, closes the dialog it is attached to and leaves the stored editor
 * activity untouched.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.content.DialogInterface;

class EditorDialogDismissListener implements DialogInterface.OnClickListener {

    final EditorActivity activity;

    EditorDialogDismissListener(EditorActivity editoractivity)
    {
        activity = editoractivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
