/*
 * Backs the gallery grid: keeps its own copy of a GalleryImage list, counts selected entries and
 * renders each row through a ViewHolder. getView loads thumbnails with the given ImageLoader and
 * shows a selection mark only in multi-select mode. toggleSelection flips an entry's selected
 * flag, capped at six, and getSelectedItems returns the flagged entries in list order.
 */
package com.Solrodor.Cam.Photo.Editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.Solrodor.Cam.Photo.Editor.MainActivity;
import com.Solrodor.Cam.Photo.Editor.R;
import com.Solrodor.Cam.Photo.Editor.util.InterstitialHelper;
import com.Solrodor.Cam.Photo.Editor.model.GalleryImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<GalleryImage> items = new ArrayList<GalleryImage>();
	/**
	 * Changed only by toggleSelection; setItems leaves it as it was.
	 */
	int selectedCount = 0;
	private boolean multiSelect;
	InterstitialHelper interstitialHelper;
	ImageLoader imageLoader;

	public GalleryAdapter(Context context, ImageLoader imageLoader) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.interstitialHelper = new InterstitialHelper(context);
		this.imageLoader = imageLoader;
	}
	
	public int getSelectedCount() {
		return selectedCount;
	}
	
	public GalleryImage getEntry(int position) {
		return items.get(position);
	}
		
	public void toggleSelection(View view, int position){
		// Every tap counts an action, including taps refused by the cap.
		interstitialHelper.showInterstitial(MainActivity.incrementActionCount());
		if(items.get(position).selected){
			items.get(position).selected = false;
			selectedCount--;
		}
		else{
			// Allows at most six selections: with six already selected, a further tap only shows
			// max_photo_alert and changes nothing.
			if(selectedCount < 6){
				items.get(position).selected = true;
				selectedCount++;
			}
			else
				Toast.makeText(context, context.getString(R.string.max_photo_alert), Toast.LENGTH_SHORT).show();
		}
		// The view must be a row from getView, whose tag is its ViewHolder.
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		viewHolder.selectedMark.setSelected(items.get(position).selected);
	}

	public void setItems(ArrayList<GalleryImage> items) {
		try {
			// Copies the given entries into the adapter's own list; an exception during the copy
			// is printed and the grid is still refreshed.
			this.items.clear();
			this.items.addAll(items);
		} catch (Exception e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}
	
	public ArrayList<GalleryImage> getSelectedItems(){
		ArrayList<GalleryImage> selected = new ArrayList<GalleryImage>();
		for (int i = 0; i < items.size(); i++) {
			if(items.get(i).selected)
				selected.add(items.get(i));
		}
		return selected;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.custom_gallery_item, null);
			viewHolder = new ViewHolder(this);
			viewHolder.thumb = (ImageView) convertView.findViewById(R.id.imgQueue);
			viewHolder.selectedMark = (ImageView) convertView.findViewById(R.id.imgQueueMultiSelected);
			// The mark's visibility is fixed when a row is inflated, so setMultiSelect affects
			// only rows created after the call.
			if (multiSelect) {
				viewHolder.selectedMark.setVisibility(View.VISIBLE);
			} else {
				viewHolder.selectedMark.setVisibility(View.GONE);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.thumb.setTag(position);
		try {
			if(items.get(position).onSdCard)
				imageLoader.displayImage("file://" + items.get(position).path, viewHolder.thumb, new LocalImageListener(this, viewHolder));
			else
				imageLoader.displayImage("assets://" + items.get(position).path, viewHolder.thumb, new AssetImageListener(this, viewHolder));
			if (multiSelect) {
				viewHolder.selectedMark.setSelected(items.get(position).selected);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
