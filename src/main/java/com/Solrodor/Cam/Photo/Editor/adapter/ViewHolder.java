/*
 * Holds a gallery row's thumb and selection-mark views, stored by GalleryAdapter as the row's tag.
 */
package com.Solrodor.Cam.Photo.Editor.adapter;

import android.widget.ImageView;

public class ViewHolder
{
    final GalleryAdapter owner;
    ImageView selectedMark;
    ImageView thumb;

    public ViewHolder(GalleryAdapter galleryadapter)
    {
        owner = galleryadapter;
    }
}
