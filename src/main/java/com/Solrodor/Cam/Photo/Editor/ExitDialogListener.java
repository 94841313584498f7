package com.Solrodor.Cam.Photo.Editor;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and then finishes the editor activity.
 */
class ExitDialogListener implements android.content.DialogInterface.OnClickListener {

    final EditorActivity activity;

    ExitDialogListener(EditorActivity editoractivity)
    {
        super();
        activity = editoractivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.finish();
    }
}
