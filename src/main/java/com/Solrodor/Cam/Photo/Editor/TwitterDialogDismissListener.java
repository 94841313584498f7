/*
 * Closes the alert the share chooser shows when the second share target's app is not installed,
 * whatever button index is passed.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.content.DialogInterface;

class TwitterDialogDismissListener implements DialogInterface.OnClickListener {

    final ShareChoiceListener shareChoiceListener;

    TwitterDialogDismissListener(ShareChoiceListener sharechoicelistener)
    {
        shareChoiceListener = sharechoicelistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
