/*
 * Scrolls the tab bar back to the horizontal offset a tab listener saved in tabScrollX, with
 * vertical offset 0.
 */
package com.Solrodor.Cam.Photo.Editor;

class ScrollRestoreRunnable
    implements Runnable
{
    final ScrollRestoreListener owner;

    ScrollRestoreRunnable(ScrollRestoreListener scrollrestorelistener)
    {
        owner = scrollrestorelistener;
    }

    public void run()
    {
        owner.activity.scrollView.scrollTo(owner.activity.tabScrollX, 0);
    }
}
