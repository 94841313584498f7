package com.Solrodor.Cam.Photo.Editor.adapter;

import android.view.View;

import com.Solrodor.Cam.Photo.Editor.R;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class AssetImageListener extends SimpleImageLoadingListener
{
    final GalleryAdapter owner;
    private final ViewHolder holder;

    AssetImageListener(GalleryAdapter galleryadapter, ViewHolder viewholder)
    {
        owner = galleryadapter;
        holder = viewholder;
    }

    /**
     * Shows the no_media placeholder for an asset entry and then runs the base behaviour.
     */
    public void onLoadingStarted(String s, View view)
    {
        holder.thumb.setImageResource(R.drawable.no_media);
        super.onLoadingStarted(s, view);
    }
}
