package com.Solrodor.Cam.Photo.Editor;

import android.content.DialogInterface;

/**
 * Only closes the no-camera dialog. The reference it holds to the touch listener is never used.
 */
class CameraDialogDismissListener implements android.content.DialogInterface.OnClickListener
{

    final CameraButtonTouchListener cameraTouchListener;

    CameraDialogDismissListener(CameraButtonTouchListener buttontouchlistener)
    {
        super();
        cameraTouchListener = buttontouchlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
