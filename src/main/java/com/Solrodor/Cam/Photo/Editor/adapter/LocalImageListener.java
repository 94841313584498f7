package com.Solrodor.Cam.Photo.Editor.adapter;

import android.view.View;

import com.Solrodor.Cam.Photo.Editor.R;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class LocalImageListener extends SimpleImageLoadingListener
{
    final GalleryAdapter owner;
    private final ViewHolder holder;

    LocalImageListener(GalleryAdapter galleryadapter, ViewHolder viewholder)
    {
        owner = galleryadapter;
        holder = viewholder;
    }

    /**
     * Shows the no_media placeholder and then runs the base behaviour.
     */
    public void onLoadingStarted(String s, View view)
    {
        holder.thumb.setImageResource(R.drawable.no_media);
        super.onLoadingStarted(s, view);
    }
}
