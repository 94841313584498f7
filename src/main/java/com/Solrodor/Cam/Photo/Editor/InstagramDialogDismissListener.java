/*
 * Closes the alert the share chooser shows when the third share target's app is not installed,
 * whatever button index is passed.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.content.DialogInterface;

class InstagramDialogDismissListener implements DialogInterface.OnClickListener {

    final ShareChoiceListener shareChoiceListener;

    InstagramDialogDismissListener(ShareChoiceListener sharechoicelistener)
    {
        shareChoiceListener = sharechoicelistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
