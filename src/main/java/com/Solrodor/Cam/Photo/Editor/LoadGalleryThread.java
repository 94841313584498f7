package com.Solrodor.Cam.Photo.Editor;

import android.os.Looper;

/**
 * Starts a looper thread, but the posted work runs on the handler's thread, which is the UI
 * thread, since the handler was created in initViews. The thread's own looper is quit at once,
 * so the thread ends after handing the work on.
 */
class LoadGalleryThread extends Thread
{
	final CustomGalleryActivity activity;
	
    LoadGalleryThread(CustomGalleryActivity customgalleryactivity)
    {
        activity = customgalleryactivity;
    }

    public void run()
    {
        Looper.prepare();
        activity.handler.post(new GalleryUpdateRunnable(this));
        // Nothing is posted to this thread's looper, so it is quit before it loops and the loop
        // returns at once.
        Looper.myLooper().quit();
        Looper.loop();
    }
    
}
