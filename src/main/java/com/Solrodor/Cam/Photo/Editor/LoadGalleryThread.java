package com.Solrodor.Cam.Photo.Editor;

import android.os.Looper;

/**
 * Starts a looper thread, but the posted work runs on the handler's thread, which is the UI
 * thread, since the handler was created in initViews.
 */
class LoadGalleryThread extends Thread
{
	final CustomGalleryActivity activity;
	
    LoadGalleryThread(CustomGalleryActivity customgalleryactivity)
    {
        super();
        activity = customgalleryactivity;
    }

    public void run()
    {
        Looper.prepare();
        activity.handler.post(new GalleryUpdateRunnable(this));
        // This loop never quits, so the thread lives on after the activity finishes.
        Looper.loop();
    }
    
}
