/*
 * Swaps the camera button between its pressed and normal images. On release it either opens the
 * editor with the "camera" extra set to true or, when the device lacks the camera feature, shows a
 * non-cancelable alert with one OK button.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class CameraButtonTouchListener implements View.OnTouchListener
{
    final MainActivity activity;

    CameraButtonTouchListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
    	// Only down and up change anything. True is still returned for every action, so this view
    	// keeps receiving the rest of the gesture.
    	switch(motionevent.getAction()){
    	case MotionEvent.ACTION_DOWN:
    		activity.cameraButton.setImageResource(R.drawable.camera_btnsel);
    		break;
    	case MotionEvent.ACTION_UP:
    		activity.cameraButton.setImageResource(R.drawable.camera_btn);
            if(MainActivity.hasCamera(activity))
            {
                Intent intent = new Intent(activity, EditorActivity.class);
                intent.putExtra("camera", true);
                activity.startActivity(intent);
            } else
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.noCamera)).setCancelable(false).setPositiveButton(R.string.ok, new CameraDialogDismissListener(this));
                builder.create().show();
            }
    		break;
    	}
        return true;
    }
}
