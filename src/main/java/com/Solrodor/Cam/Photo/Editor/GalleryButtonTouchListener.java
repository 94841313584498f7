/*
 * Pressing shows the selected gallery image. Release restores the normal image and, if the saved
 * storage state is mounted, opens the editor with the "camera" extra set to false. Otherwise it
 * shows a non-cancelable alert whose message ends with the state string.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

class GalleryButtonTouchListener implements View.OnTouchListener
{

    final MainActivity activity;

    GalleryButtonTouchListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
    	switch(motionevent.getAction()){
    	// Down shows the pressed image. Up restores it and acts.
    	case MotionEvent.ACTION_DOWN:
    		activity.galleryButton.setImageResource(R.drawable.gallery_btnsel);
    		break;
    	case MotionEvent.ACTION_UP:
    		activity.galleryButton.setImageResource(R.drawable.gallery_btn);
            // The state was read once in MainActivity.onCreate, so a card mounted or removed later
            // is not seen until that activity is created again.
            if(activity.storageState.equals(Environment.MEDIA_MOUNTED))
            {
                Intent intent = new Intent(activity, EditorActivity.class);
                intent.putExtra("camera", false);
                activity.startActivity(intent);
            } else
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.external_storage_message) + activity.storageState).setCancelable(false).setPositiveButton(R.string.ok, new GalleryDialogDismissListener(this));
                builder.create().show();
            }
    		break;
    	}
        return true;
    }
	
}
