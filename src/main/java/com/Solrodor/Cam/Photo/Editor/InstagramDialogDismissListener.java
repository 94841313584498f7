package com.Solrodor.Cam.Photo.Editor;

import android.content.DialogInterface;

/**
 * Only closes the missing-Instagram alert. The stored choice listener reference is not used.
 */
class InstagramDialogDismissListener implements android.content.DialogInterface.OnClickListener {

    final ShareChoiceListener shareChoiceListener;

    InstagramDialogDismissListener(ShareChoiceListener sharechoicelistener)
    {
        super();
        shareChoiceListener = sharechoicelistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
