/*
 * On touch release in multi-pick mode, returns the adapter's selected images to the caller as two
 * parallel arrays under "all_path" and "all_bolean", where index i of each describes the same
 * image, then finishes the gallery. With nothing selected it shows a short toast and stays open.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.Solrodor.Cam.Photo.Editor.model.GalleryImage;

import java.util.ArrayList;

class NextButtonTouchListener implements View.OnTouchListener{

	final CustomGalleryActivity activity;
	
    NextButtonTouchListener(CustomGalleryActivity customgalleryactivity)
    {
        activity = customgalleryactivity;
    }
    
	public boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(motionevent.getAction())
        {
        case MotionEvent.ACTION_UP:
            if(activity.galleryAdapter.getSelectedCount()>0)
            {
                ArrayList<GalleryImage> selected = activity.galleryAdapter.getSelectedItems();
                String paths[] = new String[selected.size()];
                boolean isOnSdCard[] = new boolean[selected.size()];
                for(int i = 0; i < paths.length; i++)
                {
                    paths[i] = selected.get(i).path;
                    isOnSdCard[i] = selected.get(i).onSdCard;
                }

                Intent intent = (new Intent()).putExtra("all_path", paths).putExtra("all_bolean", isOnSdCard);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else{
            	Toast.makeText(activity, activity.getString(R.string.min_photo_alert), Toast.LENGTH_SHORT).show();
            }
            break;
    	}
        // True is returned for every action, down included, which is what lets the later up event
        // reach this listener.
        return true;		
	}	
}
