/*
 * Acts on the row picked in the save dialog built by SaveDialogOpener. Both rows first call
 * sortView.prepareForSave and write the image with saveImage(false). Row 0 stops there, while row
 * 1 then starts a crop activity on the saved file and, if none exists, sets the wallpaper directly
 * from a capture of saveLayout. Each handled row ends with a saved toast, exitAllowed set to true
 * and an interstitial check, and the dialog is dismissed for any index.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

class SaveChoiceListener
    implements DialogInterface.OnClickListener
{
    final SaveDialogOpener owner;

    SaveChoiceListener(SaveDialogOpener savedialogopener)
    {
        owner = savedialogopener;
    }

    /**
     * The value of which is the chosen row, matching the item order built in SaveDialogOpener. Any
     * other index only dismisses the dialog.
     */
    public void onClick(DialogInterface dialogInterface, int which)
    {
        switch (which)
        {
        default:
            break;

        case 0:
            owner.activity.sortView.prepareForSave();
            owner.activity.progressBar.setVisibility(View.VISIBLE);
            owner.activity.saveImage(false);
            owner.activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(owner.activity, owner.activity.getString(R.string.messageSaved), Toast.LENGTH_SHORT).show();
            owner.activity.exitAllowed = true;
            owner.activity.interstitialHelper.showInterstitial(MainActivity.incrementActionCount());
            break;

        case 1:
            owner.activity.sortView.prepareForSave();
            owner.activity.progressBar.setVisibility(View.VISIBLE);
            System.gc();
            try
            {
                File file = owner.activity.saveImage(false);
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(Uri.fromFile(file), "image/*");
                intent.putExtra("crop", "true");
                // Output 1100 by 1100 with equal aspect extras asks the crop activity for a square
                // 1:1 crop.
                intent.putExtra("outputX", 1100);
                intent.putExtra("outputY", 1100);
                intent.putExtra("aspectX", 1100);
                intent.putExtra("aspectY", 1100);
                // The cropped JPEG is written to getBackgroundUri, and the result comes back to
                // the activity's onActivityResult with request code 555.
                intent.putExtra("output", owner.activity.getBackgroundUri());
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                owner.activity.startActivityForResult(intent, 555);
            }
            catch (ActivityNotFoundException e)
            {
                // No crop activity available: set the captured layout as wallpaper directly
                owner.activity.saveBitmap = owner.activity.captureView(owner.activity.saveLayout);
                try
                {
                    // The capture is stretched to the full display size, without filtering, before
                    // being set as wallpaper; an IOException only prints and shows wallpaperError.
                    owner.activity.wallpaperManager.setBitmap(Bitmap.createScaledBitmap(owner.activity.saveBitmap, owner.activity.displayMetrics.widthPixels, owner.activity.displayMetrics.heightPixels, false));
                }
                catch (IOException ioException)
                {
                    ioException.printStackTrace();
                    Toast.makeText(owner.activity, owner.activity.getString(R.string.wallpaperError), Toast.LENGTH_SHORT).show();
                }
                // The capture is recycled and the field cleared after use, whether or not
                // setBitmap succeeded.
                if (owner.activity.saveBitmap != null)
                {
                    owner.activity.saveBitmap.recycle();
                    owner.activity.saveBitmap = null;
                }
            }
            owner.activity.progressBar.setVisibility(View.GONE);
            // This toast and the lines after it run on both the crop path and the fallback path.
            Toast.makeText(owner.activity, owner.activity.getString(R.string.messageSaved), Toast.LENGTH_SHORT).show();
            owner.activity.exitAllowed = true;
            owner.activity.interstitialHelper.showInterstitial(MainActivity.incrementActionCount());
            break;
        }
        dialogInterface.dismiss();
    }
}
