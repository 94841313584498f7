/*
 * Supplies thumbnail rows for the editor's horizontal lists, with mode choosing the set: 0 mode
 * drawables, 1 reso, 2 pins, 3 a blank entry then filters then textures. Each row's drawable is
 * found by a name prefix plus a number and shown through the ImageLoader singleton. Rows carry no
 * item or id data, so callers act on the position alone.
 */
package com.Solrodor.Cam.Photo.Editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Solrodor.Cam.Photo.Editor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ResourceAdapter extends BaseAdapter {

	int mode = 0;
	Context context;
	ImageLoaderConfiguration config;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	
	public ResourceAdapter(Context context, int mode){
		this.context = context;
		this.mode = mode;
		
		// Initialises the global ImageLoader with default settings each time an adapter is built;
		// thumbnails skip the memory cache, use the disc cache and keep the view's old image until
		// the new one is set.
		config = new ImageLoaderConfiguration.Builder(this.context).build();
		options = new DisplayImageOptions.Builder().resetViewBeforeLoading(false).cacheInMemory(false).cacheOnDisc(true).build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();
	}
	
	@Override
	public int getCount() {
		// Pins, filters and textures are counted from string resources, modes 0 and 1 are fixed at
		// 18 and 9, and an unknown mode gives an empty list; with number_of_filter 10 and
		// number_of_texture 5, mode 3 has 16 rows.
		if(mode == 2) return Integer.valueOf(context.getString(R.string.number_of_pins));
		else if(mode == 0) return 18;
		else if(mode == 1) return 9;
		else if(mode == 3) return Integer.valueOf(context.getString(R.string.number_of_filter))+1+Integer.valueOf(context.getString(R.string.number_of_texture));
		else return 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated on every call and convertView is not reused.
		View row=LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_listview_item, null);
        ImageView image = (ImageView) row.findViewById(R.id.imageI);
        
		if(mode == 2){
            // Drawable numbers start at 1, so position 0 shows pin1; a missing drawable gives id 0
            // and leaves the image empty.
            String str = "pin" + String.valueOf(position+1);
            int rId = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
            if(rId > 0) imageLoader.displayImage("drawable://" + rId, image, options);
        }
        else if(mode == 0){
            String str = "mode" + String.valueOf(position+1);
            int rId = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
            if(rId > 0) imageLoader.displayImage("drawable://" + rId, image, options);
        }else if(mode == 1){
            String str = "reso" + String.valueOf(position+1);
            int rId = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
            if(rId > 0) imageLoader.displayImage("drawable://" + rId, image, options);
        }else if(mode == 3){
            // position 0 is the empty entry, then filters, then textures
            String str;
            int rId = 0;
            if(position > 0){
            	// With number_of_filter 10, positions 1 to 10 show filter1 to filter10 and
            	// position 13 shows texture3.
            	if(position <= Integer.valueOf(context.getString(R.string.number_of_filter))){
            		str = "filter" + String.valueOf(position);
                    rId = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
            	}
            	else{
            		str = "texture" + String.valueOf(position - Integer.valueOf(context.getString(R.string.number_of_filter)));
                    rId = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
            	}
            }
            else{
        		str = "no_texture";
                rId = context.getResources().getIdentifier(str, "drawable", context.getPackageName());	
            }
            if(rId > 0) imageLoader.displayImage("drawable://" + rId, image, options);
        }
		return row;
	}

}
