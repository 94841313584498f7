/*
 * Closes the alert the share chooser shows when the first share target's app is not installed,
 * whatever button index is passed.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.content.DialogInterface;

class FacebookDialogDismissListener implements DialogInterface.OnClickListener {

    final ShareChoiceListener shareChoiceListener;

    FacebookDialogDismissListener(ShareChoiceListener sharechoicelistener)
    {
        shareChoiceListener = sharechoicelistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
