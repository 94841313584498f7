/*
 * Shows device images plus bundled images in a grid for picking one or several, with the mode
 * chosen by the launching intent's action. onCreate loads an ad, ends at once when there is no
 * action, then sets up the shared image loader before the views. initViews picks the mode, wires
 * the next button and starts a thread whose posted work fills the adapter on the UI thread. Picks
 * go back to the caller through setResult.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.Solrodor.Cam.Photo.Editor.adapter.GalleryAdapter;
import com.Solrodor.Cam.Photo.Editor.model.GalleryImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.Collections;

public class CustomGalleryActivity extends Activity {
	GalleryAdapter galleryAdapter;
	GridView gridView;
	String action;
	Handler handler;
	AdView adView;
	private ImageLoader imageLoader;
	AdapterView.OnItemClickListener singlePickListener = new SinglePickListener(this);
	AdapterView.OnItemClickListener multiPickListener = new GalleryMultiPickListener(this);
	ImageView nextButton, noMediaImage;
	
	private void initImageLoader(){
		try {
			DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.loading).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getBaseContext()).defaultDisplayImageOptions(options).build();
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
        } 
		catch (Exception e) {
        }
	}

	private void initViews(){
		handler = new Handler();
		gridView = (GridView) findViewById(R.id.gridGallery);
		gridView.setFastScrollEnabled(true);
		galleryAdapter = new GalleryAdapter(getApplicationContext(), imageLoader);
		// The two true flags pause image loading while the grid scrolls and while it is flung, so
		// fast scrolls do not queue loads for cells that only pass by.
		PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, true, true);
		gridView.setOnScrollListener(listener);
		// Actions are compared ignoring case. An action matching neither string leaves the grid
		// with no item click listener and the multi-select setting unchanged.
		if (action.equalsIgnoreCase("mirror.ACTION_MULTIPLE_PICK")) {
			findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
			gridView.setOnItemClickListener(multiPickListener);
			galleryAdapter.setMultiSelect(true);
		} 
		else if (action.equalsIgnoreCase("mirror.ACTION_PICK")) {
			findViewById(R.id.llBottomContainer).setVisibility(View.GONE);
			gridView.setOnItemClickListener(singlePickListener);
			galleryAdapter.setMultiSelect(false);
		}
		gridView.setAdapter(galleryAdapter);
		noMediaImage = (ImageView) findViewById(R.id.imgNoMedia);
		nextButton = (ImageView) findViewById(R.id.nextI);
		nextButton.setOnTouchListener(new NextButtonTouchListener(this));	      
		// The grid starts empty. The thread posts the load to handler, which was created on this
		// UI thread, so loadImages runs there after initViews returns.
		new LoadGalleryThread(this).start();
	}
	
	final void updateNoMediaVisibility(){
		if(galleryAdapter.isEmpty()){
			noMediaImage.setVisibility(View.VISIBLE);
		}
		else{
			noMediaImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the pick list from the external image store, ordered by ascending _ID, then appends
	 * the bundled entries flagged as not on the SD card. Reversing the whole list puts the bundled
	 * entries first, in reverse array order, and then the store rows from highest ID down. For
	 * example, store IDs 1, 2, 3 with bundled B1, B2 give B2, B1, 3, 2, 1. After an exception the
	 * entries gathered so far are still reversed and returned.
	 */
	final ArrayList loadImages(){
		ArrayList galleryList = new ArrayList();
		try {
			final String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
			final String orderBy = MediaStore.Images.Media._ID;
			Cursor imagecursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, orderBy);
			if (imagecursor != null && imagecursor.getCount() > 0) {
				while (imagecursor.moveToNext()) {
					GalleryImage item = new GalleryImage();
					item.path = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.DATA));
					// skip rows without a path and files inside hidden folders
	                if(item.path == null || item.path.contains("/.")){
	                    continue;
	                }
					galleryList.add(item);
				}
			}
			String[] customImages = getResources().getStringArray(R.array.customImages);
			for (int i = 0; i < customImages.length; i++) {
				GalleryImage item = new GalleryImage();
				item.path = customImages[i];
				item.onSdCard = false;
                galleryList.add(item);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Collections.reverse(galleryList);
		return galleryList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_gallery);
		adView = (AdView) findViewById(R.id.adView);
		if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS) {
			adView.loadAd(new AdRequest.Builder().build());			
		}
		action = getIntent().getAction();
		// With no action no pick mode can be chosen, so the activity finishes before any loader or
		// view setup, and return stops the rest of onCreate.
		if (action == null) {
			finish();
			return;
		}
		// Order matters: initViews hands imageLoader to the adapter and to the scroll listener, so
		// it must be initialized first.
		initImageLoader();
		initViews();
	}
}
