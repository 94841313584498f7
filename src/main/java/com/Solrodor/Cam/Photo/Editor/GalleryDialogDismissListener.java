/*
 * Closes the storage alert raised by the gallery button's touch listener when its OK button is
 * pressed, whatever button index is passed.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.content.DialogInterface;

class GalleryDialogDismissListener implements DialogInterface.OnClickListener
{
    final GalleryButtonTouchListener galleryTouchListener;

    GalleryDialogDismissListener(GalleryButtonTouchListener gallerybuttontouchlistener)
    {
        galleryTouchListener = gallerybuttontouchlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
