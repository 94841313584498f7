/*
 * In multi-pick mode, each tapped grid cell toggles its selection in the adapter, which gets the
 * cell view along with its position.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.view.View;
import android.widget.AdapterView;

class GalleryMultiPickListener implements AdapterView.OnItemClickListener
{
	final CustomGalleryActivity activity;
	
    GalleryMultiPickListener(CustomGalleryActivity customgalleryactivity)
    {
        activity = customgalleryactivity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        activity.galleryAdapter.toggleSelection(view, position);
    }
}
