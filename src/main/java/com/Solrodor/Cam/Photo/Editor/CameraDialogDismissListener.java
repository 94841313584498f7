/*
 * Closes the no-camera alert raised by the camera button's touch listener when its OK button is
 * pressed, whatever button index is passed.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.content.DialogInterface;

class CameraDialogDismissListener implements DialogInterface.OnClickListener
{

    final CameraButtonTouchListener cameraTouchListener;

    CameraDialogDismissListener(CameraButtonTouchListener buttontouchlistener)
    {
        cameraTouchListener = buttontouchlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
