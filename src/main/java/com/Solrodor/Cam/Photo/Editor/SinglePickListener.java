/*
 * In single-pick mode, a tapped cell is returned at once with RESULT_OK. Its path goes under
 * "single_path" and its on-card flag under "single_isOnSdCard", and the gallery finishes without
 * waiting for the next button.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.Solrodor.Cam.Photo.Editor.model.GalleryImage;

class SinglePickListener implements AdapterView.OnItemClickListener
{
	final CustomGalleryActivity activity;
	
    SinglePickListener(CustomGalleryActivity customgalleryactivity)
    {
        activity = customgalleryactivity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        GalleryImage item = activity.galleryAdapter.getEntry(position);
        Intent intent = (new Intent()).putExtra("single_path", item.path).putExtra("single_isOnSdCard", item.onSdCard);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
