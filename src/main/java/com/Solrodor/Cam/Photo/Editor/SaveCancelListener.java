/*
 * When the save dialog is cancelled without a choice, counts an action and passes the count to the
 * activity's interstitial helper, reaching the activity through the SaveDialogOpener.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.content.DialogInterface;

class SaveCancelListener
    implements DialogInterface.OnCancelListener
{
    final SaveDialogOpener owner;

    SaveCancelListener(SaveDialogOpener savedialogopener)
    {
        owner = savedialogopener;
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        owner.activity.interstitialHelper.showInterstitial(MainActivity.incrementActionCount());
    }
}
