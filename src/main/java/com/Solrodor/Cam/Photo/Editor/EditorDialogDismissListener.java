package com.Solrodor.Cam.Photo.Editor;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog. The editor stays open.
 */
class EditorDialogDismissListener implements android.content.DialogInterface.OnClickListener {

    final EditorActivity activity;

    EditorDialogDismissListener(EditorActivity editoractivity)
    {
        super();
        activity = editoractivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
