/*
 * Run through the activity's handler on the UI thread, it reloads every image into the adapter and
 * then updates the empty-state image.
 */
package com.Solrodor.Cam.Photo.Editor;

class GalleryUpdateRunnable implements Runnable
{
	final LoadGalleryThread loader;
	
    GalleryUpdateRunnable(LoadGalleryThread loadgallerythread)
    {
        loader = loadgallerythread;
    }

    public void run()
    {
        loader.activity.galleryAdapter.setItems(loader.activity.loadImages());
        loader.activity.updateNoMediaVisibility();
    }
}
