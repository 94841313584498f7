/*
 * Runs the photo editor screen. It gets a photo from the camera or from a picker activity and
 * decodes it into sourceBitmap, then startRendering builds copyBitmap from it and starts a
 * FilterTask. buildTileLayout fills groups with eighteen TileGroup layouts, each a list of Tile
 * entries carrying a view id, a kind value and RelativeLayout params. addTileViews turns the group
 * at groupIndex into TileView children of mainLayout that all share copyBitmap, and drag callbacks
 * from one of those views are relayed to the others through the shared ids. saveImage snapshots
 * saveLayout into a JPEG that is either kept or passed on to shareImage, and onActivityResult
 * dispatches each returning request by its code.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Solrodor.Cam.Photo.Editor.adapter.ResourceAdapter;
import com.Solrodor.Cam.Photo.Editor.util.BitmapDecoder;
import com.Solrodor.Cam.Photo.Editor.util.ExifRotator;
import com.Solrodor.Cam.Photo.Editor.util.ExternalFileStore;
import com.Solrodor.Cam.Photo.Editor.util.FileStore;
import com.Solrodor.Cam.Photo.Editor.util.InterstitialHelper;
import com.Solrodor.Cam.Photo.Editor.util.MediaScanNotifier;
import com.Solrodor.Cam.Photo.Editor.model.Tile;
import com.Solrodor.Cam.Photo.Editor.model.TileGroup;
import com.Solrodor.Cam.Photo.Editor.customComponents.HorizontalListView;
import com.Solrodor.Cam.Photo.Editor.customComponents.PhotoSortrView;
import com.Solrodor.Cam.Photo.Editor.customComponents.TileListener;
import com.Solrodor.Cam.Photo.Editor.customComponents.SortListener;
import com.Solrodor.Cam.Photo.Editor.customComponents.TileView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EditorActivity extends Activity implements TileListener,
SortListener {
	/**
	 * Decoded (and, where applied, EXIF-rotated) input photo. startRendering finishes the activity
	 * while it is still null, and onDestroy recycles it.
	 */
	Bitmap sourceBitmap;
	/**
	 * Working bitmap that startRendering rebuilds from sourceBitmap on every call. addTileViews
	 * and refreshTileBitmaps hand this same bitmap to every TileView of the current group.
	 */
	Bitmap copyBitmap;
	/**
	 * Snapshot of saveLayout, held only while saveImage writes it. It is recycled and cleared
	 * after a successful write; if an exception interrupts the write it stays referenced until
	 * onDestroy recycles it.
	 */
	Bitmap saveBitmap ;
	AdView adView;
	/**
	 * Path of the photo to decode. On the camera path onCreate sets it before the capture starts;
	 * on the picker path it comes from the "single_path" extra of the result.
	 */
	String imagePath;
	/**
	 * Display density scaled up for large screens in onCreate: doubled above 9 inches diagonal and
	 * multiplied by 1.5 above 6 inches. showEditor multiplies 60 by it to get a scroll offset in
	 * pixels.
	 */
	float screenScale;
	/**
	 * File that is deleted and then passed to MediaScanNotifier when the share chooser started
	 * with request code 100 returns.
	 */
	File shareFile;
	/**
	 * Request code that onActivityResult matches to recognise a picker result; it must differ from
	 * cameraRequestCode (0), 100 and 555.
	 */
	private static int pickRequestCode=1;
	private static int cameraRequestCode=0;
	ProgressBar  progressBar;
	/**
	 * Kept so startRendering can cancel the previous task before starting a new one, which leaves
	 * at most one task started from here running.
	 */
	FilterTask  renderTask;
	WallpaperManager wallpaperManager;
	/**
	 * Last coordinates reported by onTileDragStarted or onTileDragUpdated; both callbacks
	 * overwrite them before relaying the drag.
	 */
	public float touchX;
	public float touchY;
	/**
	 * Store that owns the camera output file. It is created only on the camera path of onCreate
	 * and read again when the capture returns, so the camera branch of onActivityResult relies on
	 * that path having been taken.
	 */
	FileStore  cameraStore;
	/**
	 * The four adapters are ResourceAdapter instances built with selector values 2, 0, 1 and 3 in
	 * onCreate; bgListView starts out showing stickerAdapter.
	 */
	BaseAdapter stickerAdapter;
	BaseAdapter modeAdapter;
	BaseAdapter resolutionAdapter;
	BaseAdapter effectAdapter;
	 InterstitialHelper interstitialHelper;
	RelativeLayout mainLayout;
	RelativeLayout containerLayout;
	RelativeLayout saveLayout;
	DisplayMetrics displayMetrics;
	/**
	 * Scratch reference reused by buildTileLayout while it assembles each group; after a build it
	 * still points at the last group created.
	 */
	TileGroup currentGroup;
	/**
	 * Scratch reference for the tile being built. buildTileLayout reads its id to anchor the next
	 * tile's RIGHT_OF or BELOW rule before replacing it with a new Tile.
	 */
	Tile currentTile;
	PhotoSortrView  sortView;
	ImageView saveButton;
	ImageView shareButton;
	ImageView closeButton;
	ImageView removeButton;
	ImageView pinsButton;
	ImageView modeButton;
	ImageView resoButton;
	ImageView effectButton;
	HorizontalListView  bgListView;
	RelativeLayout  bgsContainer;
	HorizontalScrollView scrollView;
	/**
	 * Half the width of bgsContainer, measured in showEditor after layout and used as the anchor
	 * when scrolling bgListView.
	 */
	int baseIndex=0;
	/**
	 * Source of TileGroup ids. buildTileLayout never resets it, so a rebuild numbers its groups
	 * after those of the previous build.
	 */
	int  groupCounter=0;
	/**
	 * Source of tile ids, which become TileView view ids and the targets of RelativeLayout rules.
	 * It starts at 100001 and is never reset, so the ids of a rebuild never repeat ids handed out
	 * before.
	 */
	int tileIdCounter=100001;
	/**
	 * Layouts produced by buildTileLayout in build order. groupIndex selects the entry whose tiles
	 * addTileViews, refreshTileBitmaps and both drag callbacks walk through, so it must stay below
	 * the group count.
	 */
	ArrayList<TileGroup> groups=new ArrayList<TileGroup>();
	int groupIndex=0;
	int modeIndex=1;
	int tabScrollX=0;
	/**
	 * Chooses what Back does: true leads to exit (directly or through a dialog), false switches
	 * back to background mode and shows the editor bar again.
	 */
	boolean isBackgroundMode =true;
	/**
	 * Size in pixels of the whole layout area. onCreate sets both tileWidth and tileHeight to the
	 * screen width, so every layout is square and each tile size is an integer fraction of it.
	 */
	int tileWidth=0;
	int tileHeight=0;
	int marginDp=0;
	int pageSize=20;
	/**
	 * When true, Back in background mode finishes immediately instead of asking through the exit
	 * dialog.
	 */
	boolean exitAllowed=false;
	/**
	 * Name of the camera output file inside the ExternalFileStore; the leading dot follows the
	 * Unix convention for hidden files.
	 */
	String cameraFileName=".savecamera.jpg";
	/**
	 * Renders a view into a new bitmap through its drawing cache. It saves the view's cache flag
	 * and cache background color, forces caching on with background 0, builds the cache and takes
	 * a bitmap from it before tearing the cache down and restoring both saved settings. Returns
	 * null when the view yields no cache bitmap.
	 */
	Bitmap captureView(View view) {
		Bitmap returnedBitmap;
		// Clearing focus and the pressed state keeps focus or press highlights out of the
		// snapshot.
		view.clearFocus();
		view.setPressed(false);
		// The flag is remembered so the view gets its own caching preference back once the
		// snapshot is taken.
		boolean willNotCache = view.willNotCacheDrawing();
		view.setWillNotCacheDrawing(false);
		int color = view.getDrawingCacheBackgroundColor();
		view.setDrawingCacheBackgroundColor(0);
		// A cache built earlier with a nonzero background would be reused as is, so it is
		// destroyed to make buildDrawingCache draw again with background 0.
		if (color != 0) {
			view.destroyDrawingCache();
		}
		view.buildDrawingCache();
		Bitmap cacheBitmap = view.getDrawingCache();
		if (cacheBitmap == null) {
			returnedBitmap = null;
		} else {
			 // The returned bitmap is created before destroyDrawingCache runs, so the caller does
			 // not depend on the view's cache after this method returns.
			 returnedBitmap = Bitmap.createBitmap(cacheBitmap);
			view.destroyDrawingCache();
			view.setWillNotCacheDrawing(willNotCache);
			view.setDrawingCacheBackgroundColor(color);
		}

		return returnedBitmap;
	}

	final Uri getBackgroundUri() {

		return Uri
				.fromFile(getBackgroundFile());
	}

	/**
	 * Builds the path <external storage>/<package name>/Background.jpg, creating the folder and an
	 * empty file when they are missing, and returns that File. When external storage is not
	 * mounted it returns null. The request code 555 branch of onActivityResult reads the same
	 * path.
	 */
	private File getBackgroundFile() {
		final File file;
		if (isStorageMounted()) {
			final String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ getPackageName()
					+ File.separator;

			final File dir = new File(path);
			if (!dir.exists()) {
				// mkdirs also creates missing parent folders; its boolean result is not checked.
				dir.mkdirs();
			}
			file = new File(path, "Background.jpg");

			try {
				// createNewFile leaves an existing file untouched; an IOException is swallowed and
				// the File object is still returned.
				file.createNewFile();
			} catch (final IOException e) {
			}
		} else {
			file = null;
		}
		return file;
	}

	private boolean isStorageMounted() {
		// Only MEDIA_MOUNTED counts, so read-only storage (MEDIA_MOUNTED_READ_ONLY) is treated
		// like missing storage.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	/**
	 * Captures saveLayout and writes it as a JPEG at quality 100 through ExternalFileStore. With
	 * share true the name is always ".share.jpg", so each share overwrites the previous one;
	 * otherwise the current time in milliseconds names the file, such as 123456789.jpg. The File
	 * for the chosen name is returned whether or not the write succeeded.
	 */
	public File saveImage(boolean share ) {
		// Requests a garbage collection before allocating the full-size snapshot bitmap.
		System.gc();
		saveBitmap = captureView(saveLayout);
		FileStore  store=new ExternalFileStore(this);
		String  fileName="";
		OutputStream  mOutputStream=null;
		try {
			// The name has to be fixed before openOutput, because the same name is used again to
			// look up the File for MediaScanNotifier and for the return value.
			if(share)
				fileName=".share.jpg";
				else
			fileName=String.valueOf(System.currentTimeMillis())+".jpg";
			mOutputStream = store.openOutput(fileName);
			saveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mOutputStream);
			// Flushing before MediaScanNotifier is created means the file on disk is complete when
			// it is handed over.
			mOutputStream.flush();
			new MediaScanNotifier(this,store.getFile(fileName));
			// The snapshot is released right after a successful write; on an exception this is
			// skipped and saveBitmap keeps it until onDestroy.
			saveBitmap.recycle();
			saveBitmap=null;
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			try {
				// The stream is null when openOutput itself threw, so close is guarded.
				if(mOutputStream!=null)
					mOutputStream.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return (store.getFile(fileName));
	}
	/**
	 * Creates one TileView per tile of groups[groupIndex], in list order, and adds each to
	 * mainLayout. Each view takes its tile's id as view id, so the RIGHT_OF and BELOW rules in the
	 * params, which name sibling ids, find their siblings, and findViewById in the drag callbacks
	 * finds the views. Every view gets the same copyBitmap with its tile's width and height and
	 * true as last argument, where refreshTileBitmaps passes false. buildTileLayout and
	 * startRendering must run first.
	 */
	public void addTileViews () {
		for(int i=0;i<groups.get(groupIndex).getTiles().size();i++)
		{
			TileView  tileView=new TileView(this,this
					, groups.get(groupIndex).getTiles().get(i).getKind());
			tileView.setId(groups.get(groupIndex).getTiles().get(i).getId());
			// Params are applied only when the tile has them; every tile built by buildTileLayout
			// gets params.
			if(groups.get(groupIndex).getTiles().get(i).getParams()!=null)
			tileView.setLayoutParams(groups.get(groupIndex).getTiles().get(i).getParams());
			tileView.setBitmap(copyBitmap, groups.get(groupIndex).getTiles().get(i).getParams().width, groups.get(groupIndex).getTiles().get(i).getParams().height, true);
			mainLayout.addView(tileView);
		}
		
	}
	/**
	 * Releasing a tile needs no action here; only start and update events are relayed.
	 */
	@Override
	public void onTileReleased(int viewId) {
		
		
	}
	/**
	 * Records the touch point and calls startDrag(x, y) on every other tile view of the current
	 * group. The reporting view is skipped by comparing ids, and tiles whose view is not found
	 * (not added yet) are passed over, so the call is harmless before addTileViews.
	 */
	@Override
	public void onTileDragStarted(int viewId, float x, float y) {
		touchX = x;
        touchY = y;
        for(int i=0;i<groups.get(groupIndex).getTiles().size();i++)
        {
        	if(viewId!=groups.get(groupIndex).getTiles().get(i).getId())
        	{	
        		TileView  tileView=(TileView)findViewById(groups.get(groupIndex).getTiles().get(i).getId());
        		if(tileView!=null)
        			tileView.startDrag(x , y);
        	}
        }
		
	}
	/**
	 * Offers imageFile only to share targets whose package or activity name contains keyword.
	 * Every activity accepting ACTION_SEND with image/jpeg is listed, and each match gets its own
	 * intent pinned to its package with the text and the file URI. The first match becomes the
	 * chooser's base intent and the rest go into EXTRA_INITIAL_INTENTS, so at least one target
	 * must match. The chooser starts with request code 100, which onActivityResult handles.
	 */
	public void shareImage(String keyword,File imageFile,String default_message_text){
		
        String type = "image/jpeg"; 
        List<Intent> targetShareIntents = new ArrayList<Intent>(); 
		Intent shareIntentBasic = new Intent(Intent.ACTION_SEND);
		shareIntentBasic.setType(type); 

        PackageManager pm = getPackageManager(); 
        List<ResolveInfo> resInfos = pm.queryIntentActivities(shareIntentBasic, 0); 
        if(!resInfos.isEmpty()){ 
                for (ResolveInfo resInfo : resInfos) { 
                        Intent shareIntentDetail = new Intent(Intent.ACTION_SEND); 
                        shareIntentDetail.setType(type); 
                        // Only the names are lowercased, not keyword, so keyword must be
                        // lowercase: "abc" matches a package named com.ABC.app because it
                        // lowercases to com.abc.app, while "ABC" matches nothing.
                        if ((resInfo.activityInfo.packageName.toLowerCase().contains(keyword)) || 
                                        (resInfo.activityInfo.name.toLowerCase().contains(keyword))) { 
                                shareIntentDetail.putExtra(Intent.EXTRA_TEXT,default_message_text); 


                                shareIntentDetail.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile)); 
                                // Pinning the package makes each chooser entry open exactly the
                                // matched app instead of a second chooser.
                                shareIntentDetail.setPackage(resInfo.activityInfo.packageName); 

                                targetShareIntents.add(shareIntentDetail); 
                        } 
                } 

                // remove(0) returns the first match and also drops it from the list, so it does
                // not appear a second time among the initial intents.
                Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Select app to share"); 

                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{})); 


                startActivityForResult(chooserIntent,100); 
           }
	}
	/**
	 * True when the package manager knows the fixed package name. getApplicationInfo throws
	 * NameNotFoundException for an unknown package, and the empty catch leaves installed false.
	 */
	boolean isFacebookInstalled(Context context) {
        boolean installed = false;
         try {
             context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
             installed =  true;
         } catch (PackageManager.NameNotFoundException e) {
            
         }
        
        return installed;
     }
	/**
	 * Hands the current copyBitmap again to the tile views already on screen for
	 * groups[groupIndex], sized by each tile's params and with false as last argument where
	 * addTileViews passes true. Views that are not found by id are skipped, so calling it before
	 * addTileViews changes nothing.
	 */
	public void refreshTileBitmaps()
	{
		for(int i=0;i<groups.get(groupIndex).getTiles().size();i++)
		{
			TileView  tileView=(TileView)findViewById(groups.get(groupIndex).getTiles().get(i).getId());
			if(tileView!=null)
			tileView.setBitmap(copyBitmap, groups.get(groupIndex).getTiles().get(i).getParams().width, groups.get(groupIndex).getTiles().get(i).getParams().height,false);
		}
	}
	/**
	 * State -1 shows the selected remove image; every other state value shows the normal remove
	 * image.
	 */
	@Override
	public void onRemoveStateChanged(final int state) {
       if(state==-1)
       {
    	   removeButton.setImageResource(R.drawable.remove_btnsel);
    	   
       }

       else
       {
    	   removeButton.setImageResource(R.drawable.remove_btn);
       }
	}
	/**
	 * Same relay as onTileDragStarted, but on each move: it records the point and calls
	 * updateDrag(x, y) on every other tile view of the current group, skipping the reporting view
	 * and any view not found.
	 */
	@Override
	public void onTileDragUpdated(int viewId, float x, float y) {
		touchX = x;
        touchY = y;
        for(int i=0;i<groups.get(groupIndex).getTiles().size();i++)
        {
        	if(viewId!=groups.get(groupIndex).getTiles().get(i).getId())
        	{	
        		TileView  tileView=(TileView)findViewById(groups.get(groupIndex).getTiles().get(i).getId());
        		if(tileView!=null)
        		tileView.updateDrag(x , y);
        	}
        }
		
	}
	/**
	 * Returns true when at least one activity accepting ACTION_SEND with image/jpeg has "twi" in
	 * its lowercased package or activity name. With no such activity, or no share activity at all,
	 * the loop never sets the flag and the result is false.
	 */
	boolean isTwitterInstalled(Context context) {
        boolean installed = false;
        String type = "image/jpeg"; 
        List<Intent> targetShareIntents = new ArrayList<Intent>(); 
		Intent shareIntentBasic = new Intent(Intent.ACTION_SEND);
		shareIntentBasic.setType(type); 

        PackageManager pm = context.getPackageManager(); 
        List<ResolveInfo> resInfos = pm.queryIntentActivities(shareIntentBasic, 0);
        for (ResolveInfo resInfo : resInfos) { 
            Intent shareIntentDetail = new Intent(Intent.ACTION_SEND); 
            shareIntentDetail.setType(type); 
            if ((resInfo.activityInfo.packageName.toLowerCase().contains("twi")) || 
                            (resInfo.activityInfo.name.toLowerCase().contains("twi"))) { 
                    shareIntentDetail.putExtra(Intent.EXTRA_TEXT,"Checkout my new photo! :) "); 

                    shareIntentDetail.setPackage(resInfo.activityInfo.packageName); 

                    targetShareIntents.add(shareIntentDetail); 
            installed=true;
            }
		}

      return installed;
	}
	/**
	 * Rebuilds the tile layouts at the current tileWidth and tileHeight. FilterTask calls it off the
	 * UI thread, so it touches no view.
	 */
	void updateFrameSize() {
		// Because neither counter is reset, the rebuilt tiles get ids that no view made from the
		// previous groups carries, and groupIndex is left as it was.
		buildTileLayout();
	}
	// Builds every mirror layout; each group holds tiles positioned by RelativeLayout rules
	public void buildTileLayout ()
	{
		// Clearing first makes a rebuild replace the layouts instead of appending to them. Within
		// each group the next tile's params are created and given their rules while currentTile
		// still holds the previous tile, which is how RIGHT_OF and BELOW name it. On a first build
		// the single tile of the first group gets id 100001 and the two tiles of the second group
		// get 100002 and 100003.
		groups.clear();
		currentGroup=new TileGroup();
		currentGroup.setId(groupCounter);
		groupCounter++;
		//TYPE 1
	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
	            tileWidth, tileHeight);
	    // First layout: one tile covering the whole area, kind 0; with tileWidth 1080 it is 1080
	    // by 1080.
	    currentTile=new Tile();
	    currentTile.setId(tileIdCounter);
	    // The counter moves right after this tile, so the next group's first tile takes the
	    // following value.
	    tileIdCounter++;
	     currentTile.setKind(0);
	    currentGroup.addTile(currentTile);
	    currentTile.setParams(lp);
	    groups.add(currentGroup);
	    // Each group takes the next groupCounter value as its id before its first tile is built.
	    currentGroup=new TileGroup();
		currentGroup.setId(groupCounter);
		groupCounter++;
	  //TYPE 2
	    RelativeLayout.LayoutParams lp1  = new RelativeLayout.LayoutParams(
	            tileWidth/2, tileHeight);
	    // Second layout: two side-by-side halves, left kind 0 and right kind 1; with tileWidth
	    // 1080 each is 540 by 1080.
	    currentTile=new Tile();
	   currentTile.setId(tileIdCounter);
	   currentTile.setKind(0);
	    currentTile.setParams(lp1);
	     currentGroup.addTile(currentTile);
 
	    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
	            tileWidth/2, tileHeight);
	    // The rule reads the left tile's id here, before currentTile is replaced, which is why
	    // these params are created ahead of the new Tile.
	    lp2.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
	    // Only now does the counter move past the left tile's id, so the right tile takes the next
	    // value.
	    tileIdCounter++;
		currentTile=new Tile();
		currentTile.setId(tileIdCounter);
		 tileIdCounter++;
		    currentTile.setKind(1);
		currentTile.setParams(lp2);
		currentGroup.addTile(currentTile);
		groups.add(currentGroup);
 
		currentGroup=new TileGroup();
		currentGroup.setId(groupCounter);
		groupCounter++;
		 
	  //TYPE 3
	    RelativeLayout.LayoutParams lp3  = new RelativeLayout.LayoutParams(
	           tileWidth/2, tileHeight);
	    // Third layout: the same two halves with the kinds swapped, left 1 and right 0.
	    currentTile=new Tile();
	    currentTile.setId(tileIdCounter);
	    currentTile.setKind(1);
		currentTile.setParams(lp3); 
	    currentGroup.addTile(currentTile);
     
	    RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
	            tileWidth/2, tileHeight);
	    lp4.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
	    tileIdCounter++;
		currentTile=new Tile();
		currentTile.setId(tileIdCounter);
		tileIdCounter++;
		currentTile.setKind(0);
		currentTile.setParams(lp4);
		currentGroup.addTile(currentTile);
		groups.add(currentGroup);
		 
		   
		currentGroup=new TileGroup();
		currentGroup.setId(groupCounter);
		groupCounter++;
	  //TYPE4
	    RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(
	           tileWidth/2, tileHeight);
	    // Fourth layout: two side-by-side halves with kinds 0 and 4.
	    currentTile=new Tile();
	   currentTile.setId(tileIdCounter);
	   currentTile.setKind(0);
	    currentTile.setParams(lp5);
	     currentGroup.addTile(currentTile);
      
	    RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(
	            tileWidth/2, tileHeight);
	    lp6.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
	    tileIdCounter++;
		currentTile=new Tile();
		currentTile.setId(tileIdCounter);
		tileIdCounter++;
		currentTile.setKind(4);
		currentTile.setParams(lp6);
		currentGroup.addTile(currentTile);
		groups.add(currentGroup);
		   
		currentGroup=new TileGroup();
		currentGroup.setId(groupCounter);
		groupCounter++;
	  //TYPE5
	    RelativeLayout.LayoutParams lp7  = new RelativeLayout.LayoutParams(
	            tileWidth/2, tileHeight);
	    // Fifth layout: two side-by-side halves, both kind 0.
	    currentTile=new Tile();
	    currentTile.setId(tileIdCounter);
	    currentTile.setKind(0);
	     currentTile.setParams(lp7);
	     currentGroup.addTile(currentTile);
     
		    RelativeLayout.LayoutParams lp8 = new RelativeLayout.LayoutParams(
		          tileWidth/2, tileHeight);
		lp8.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
		tileIdCounter++;
		currentTile=new Tile();
		currentTile.setId(tileIdCounter);
		tileIdCounter++;
		currentTile.setKind(0);
		currentTile.setParams(lp8);
		currentGroup.addTile(currentTile);
		  
		groups.add(currentGroup);
		   

		currentGroup=new TileGroup();
		currentGroup.setId(groupCounter);
		groupCounter++;
	  //TYPE 6
	    RelativeLayout.LayoutParams lp9  = new RelativeLayout.LayoutParams(
	            tileWidth, tileHeight/2);
	    // Sixth layout: two stacked halves of full width, the second placed BELOW the first; with
	    // tileWidth 1080 each is 1080 by 540, both kind 0.
	    currentTile=new Tile();
	    currentTile.setId(tileIdCounter);
	   currentTile.setKind(0);
	    currentTile.setParams(lp9);
	     currentGroup.addTile(currentTile);
     
	     RelativeLayout.LayoutParams lp10 = new RelativeLayout.LayoutParams(
	            tileWidth, tileHeight/2);
	     lp10.addRule(RelativeLayout.BELOW, currentTile.getId());
	     tileIdCounter++;
		currentTile=new Tile();
		currentTile.setId(tileIdCounter);
		tileIdCounter++;
		currentTile.setKind(0);
		currentTile.setParams(lp10);
		currentGroup.addTile(currentTile);
		
		groups.add(currentGroup);
		currentGroup=new TileGroup();
		currentGroup.setId(groupCounter);
		groupCounter++;
	  //TYPE 7
		RelativeLayout.LayoutParams lp11  = new RelativeLayout.LayoutParams(
	            tileWidth, tileHeight/2);
	    // Seventh layout: two stacked halves with kinds 0 on top and 4 below.
	    currentTile=new Tile();
	    currentTile.setId(tileIdCounter);
	   currentTile.setKind(0);
	    currentTile.setParams(lp11);
	     currentGroup.addTile(currentTile);
    
	     RelativeLayout.LayoutParams lp12 = new RelativeLayout.LayoutParams(
	            tileWidth, tileHeight/2);
	     lp12.addRule(RelativeLayout.BELOW, currentTile.getId());
		tileIdCounter++;
		currentTile=new Tile();
		currentTile.setId(tileIdCounter);
		tileIdCounter++;
		currentTile.setKind(4);
		currentTile.setParams(lp12);
		currentGroup.addTile(currentTile);
		groups.add(currentGroup);
		currentGroup=new TileGroup();
		currentGroup.setId(groupCounter);
		groupCounter++;
		
	  //TYPE 8
		RelativeLayout.LayoutParams lp13  = new RelativeLayout.LayoutParams(
			    tileWidth, tileHeight/2);
			    // Eighth layout: two stacked halves with kind 2 on top and kind 0 below.
			    currentTile=new Tile();
			    currentTile.setId(tileIdCounter);
			   currentTile.setKind(2);
			    currentTile.setParams(lp13);
			     currentGroup.addTile(currentTile);
		    
			     RelativeLayout.LayoutParams lp14 = new RelativeLayout.LayoutParams(
			            tileWidth, tileHeight/2);
			     lp14.addRule(RelativeLayout.BELOW, currentTile.getId());
				tileIdCounter++;
				currentTile=new Tile();
				currentTile.setId(tileIdCounter);
				tileIdCounter++;
				currentTile.setKind(0);
				currentTile.setParams(lp14);
				currentGroup.addTile(currentTile);
				groups.add(currentGroup);
	  //TYPE 9
				currentGroup=new TileGroup();
				currentGroup.setId(groupCounter);
				groupCounter++;
				RelativeLayout.LayoutParams lp15  = new RelativeLayout.LayoutParams(
					    tileWidth, tileHeight/2);
					    // Ninth layout: two stacked halves with kind 0 on top and kind 2 below.
					    currentTile=new Tile();
					    currentTile.setId(tileIdCounter);
					   currentTile.setKind(0);
					    currentTile.setParams(lp15);
					     currentGroup.addTile(currentTile);
				    
					     RelativeLayout.LayoutParams lp16 = new RelativeLayout.LayoutParams(
					            tileWidth, tileHeight/2);
					     lp16.addRule(RelativeLayout.BELOW, currentTile.getId());
						tileIdCounter++;
						currentTile=new Tile();
						currentTile.setId(tileIdCounter);
						tileIdCounter++;
						currentTile.setKind(2);
						currentTile.setParams(lp16);
						currentGroup.addTile(currentTile);
						groups.add(currentGroup);
					//TYPE 10	
						currentGroup=new TileGroup();
						currentGroup.setId(groupCounter);
						groupCounter++;
						  RelativeLayout.LayoutParams lp17  = new RelativeLayout.LayoutParams(
								  tileWidth/2, tileHeight/2);
								    // Tenth layout: a 2 by 2 grid of quarter tiles, all kind 0;
								    // with tileWidth 1080 each is 540 by 540. Tiles are built
								    // top-left, bottom-left, top-right, bottom-right. If the first
								    // gets id N the others get N+1, N+3 and N+5, because the
								    // counter moves both after a tile and before the next; the ids
								    // stay distinct.
								    currentTile=new Tile();
								    currentTile.setId(tileIdCounter);
								   currentTile.setKind(0);
								    currentTile.setParams(lp17);
								     currentGroup.addTile(currentTile);
								     // The top-left id is kept because currentTile moves on, and
								     // the three other tiles are placed relative to it.
								     int t1=currentTile.getId();
									    RelativeLayout.LayoutParams lp18 = new RelativeLayout.LayoutParams(
										tileWidth/2, tileHeight/2);
									    lp18.addRule(RelativeLayout.BELOW, t1);
									    tileIdCounter++;
										currentTile=new Tile();
										currentTile.setId(tileIdCounter);
										tileIdCounter++;
										currentTile.setKind(0);
										currentTile.setParams(lp18);
										currentGroup.addTile(currentTile);
										RelativeLayout.LayoutParams lp19 = new RelativeLayout.LayoutParams(
												tileWidth/2, tileHeight/2);
										
									    // The top-right tile has only a RIGHT_OF rule, so it stays
									    // in the top row.
									    lp19.addRule(RelativeLayout.RIGHT_OF, t1);
									    tileIdCounter++;
										currentTile=new Tile();
										currentTile.setId(tileIdCounter);
										tileIdCounter++;
										currentTile.setKind(0);
										currentTile.setParams(lp19);
										currentGroup.addTile(currentTile);
										RelativeLayout.LayoutParams lp20 = new RelativeLayout.LayoutParams(
												tileWidth/2, tileHeight/2);
										// Bottom-right needs both rules: BELOW the top-right tile
										// (still currentTile here) gives the second row, RIGHT_OF
										// the top-left tile gives the second column; either rule
										// alone would leave it in the left column or the top row.
										lp20.addRule(RelativeLayout.BELOW, currentTile.getId());
									    lp20.addRule(RelativeLayout.RIGHT_OF, t1);
									    tileIdCounter++;
										currentTile=new Tile();
										currentTile.setId(tileIdCounter);
										tileIdCounter++;
										currentTile.setKind(0);
										currentTile.setParams(lp20);
										currentGroup.addTile(currentTile);
										groups.add(currentGroup);
					 //TYPE 11						
										currentGroup=new TileGroup();
										currentGroup.setId(groupCounter);
										groupCounter++;
										  RelativeLayout.LayoutParams lp21  = new RelativeLayout.LayoutParams(
												  tileWidth/2, tileHeight/2);
												    // Eleventh layout: the same 2 by 2 arrangement with
												    // kinds 1 top-left, 3 bottom-left, 0 top-right and 2
												    // bottom-right.
												    currentTile=new Tile();
												    currentTile.setId(tileIdCounter);
												   currentTile.setKind(1);
												    currentTile.setParams(lp21);
												     currentGroup.addTile(currentTile);
												     // The top-left id, used as the anchor for the three
												     // later tiles.
												     int t2=currentTile.getId();
													    RelativeLayout.LayoutParams lp22 = new RelativeLayout.LayoutParams(
														tileWidth/2, tileHeight/2);
													    lp22.addRule(RelativeLayout.BELOW, t2);
													    tileIdCounter++;
														currentTile=new Tile();
														currentTile.setId(tileIdCounter);
														tileIdCounter++;
														currentTile.setKind(3);
														currentTile.setParams(lp22);
														currentGroup.addTile(currentTile);
														RelativeLayout.LayoutParams lp23 = new RelativeLayout.LayoutParams(
																tileWidth/2, tileHeight/2);
														
													    lp23.addRule(RelativeLayout.RIGHT_OF, t2);
													    tileIdCounter++;
														currentTile=new Tile();
														currentTile.setId(tileIdCounter);
														tileIdCounter++;
														currentTile.setKind(0);
														currentTile.setParams(lp23);
														currentGroup.addTile(currentTile);
														RelativeLayout.LayoutParams lp24 = new RelativeLayout.LayoutParams(
																tileWidth/2, tileHeight/2);
														lp24.addRule(RelativeLayout.BELOW, currentTile.getId());
													    lp24.addRule(RelativeLayout.RIGHT_OF, t2);
													    tileIdCounter++;
														currentTile=new Tile();
														currentTile.setId(tileIdCounter);
														tileIdCounter++;
														currentTile.setKind(2);
														currentTile.setParams(lp24);
														currentGroup.addTile(currentTile);
														groups.add(currentGroup);
					 //TYPE 12				
														currentGroup=new TileGroup();
														currentGroup.setId(groupCounter);
														groupCounter++;
														  RelativeLayout.LayoutParams lp25 = new RelativeLayout.LayoutParams(
																  tileWidth/2, tileHeight/2);
																    // Twelfth layout: the same 2 by 2 arrangement with
																    // kinds 0 top-left, 2 bottom-left, 1 top-right and 3
																    // bottom-right.
																    currentTile=new Tile();
																    currentTile.setId(tileIdCounter);
																   currentTile.setKind(0);
																    currentTile.setParams(lp25);
																     currentGroup.addTile(currentTile);
																     int t3=currentTile.getId();
																	    RelativeLayout.LayoutParams lp26 = new RelativeLayout.LayoutParams(
																	    tileWidth/2, tileHeight/2);
																	    lp26.addRule(RelativeLayout.BELOW, t3);
																	    tileIdCounter++;
																		currentTile=new Tile();
																		currentTile.setId(tileIdCounter);
																		tileIdCounter++;
																		currentTile.setKind(2);
																		currentTile.setParams(lp26);
																		currentGroup.addTile(currentTile);
																		RelativeLayout.LayoutParams lp27 = new RelativeLayout.LayoutParams(
																				tileWidth/2, tileHeight/2);
																		
																	    lp27.addRule(RelativeLayout.RIGHT_OF, t3);
																	    tileIdCounter++;
																		currentTile=new Tile();
																		currentTile.setId(tileIdCounter);
																		tileIdCounter++;
																		currentTile.setKind(1);
																		currentTile.setParams(lp27);
																		currentGroup.addTile(currentTile);
																		RelativeLayout.LayoutParams lp28 = new RelativeLayout.LayoutParams(
																				tileWidth/2, tileHeight/2);
																		lp28.addRule(RelativeLayout.BELOW, currentTile.getId());
																	    lp28.addRule(RelativeLayout.RIGHT_OF, t3);
																	    tileIdCounter++;
																		currentTile=new Tile();
																		currentTile.setId(tileIdCounter);
																		tileIdCounter++;
																		currentTile.setKind(3);
																		currentTile.setParams(lp28);
																		currentGroup.addTile(currentTile);
																		groups.add(currentGroup);

					//TYPE 13
																		currentGroup=new TileGroup();
																		currentGroup.setId(groupCounter);
																		groupCounter++;
																		  RelativeLayout.LayoutParams lp29 = new RelativeLayout.LayoutParams(
																				  tileWidth/2, tileHeight/2);
																				    // Thirteenth layout: the same 2 by 2 arrangement
																				    // with kinds 2 top-left, 0 bottom-left, 3 top-right
																				    // and 1 bottom-right.
																				    currentTile=new Tile();
																				    currentTile.setId(tileIdCounter);
																				   currentTile.setKind(2);
																				    currentTile.setParams(lp29);
																				     currentGroup.addTile(currentTile);
																				     int t4=currentTile.getId();
																					    RelativeLayout.LayoutParams lp30 = new RelativeLayout.LayoutParams(
																						tileWidth/2, tileHeight/2);
																					    lp30.addRule(RelativeLayout.BELOW, t4);
																					    tileIdCounter++;
																						currentTile=new Tile();
																						currentTile.setId(tileIdCounter);
																						tileIdCounter++;
																						currentTile.setKind(0);
																						currentTile.setParams(lp30);
																						currentGroup.addTile(currentTile);
																						RelativeLayout.LayoutParams lp31 = new RelativeLayout.LayoutParams(
																								tileWidth/2, tileHeight/2);
																						
																					    lp31.addRule(RelativeLayout.RIGHT_OF, t4);
																					    tileIdCounter++;
																						currentTile=new Tile();
																						currentTile.setId(tileIdCounter);
																						tileIdCounter++;
																						currentTile.setKind(3);
																						currentTile.setParams(lp31);
																						currentGroup.addTile(currentTile);
																						RelativeLayout.LayoutParams lp32 = new RelativeLayout.LayoutParams(
																								tileWidth/2, tileHeight/2);
																						lp32.addRule(RelativeLayout.BELOW, currentTile.getId());
																					    lp32.addRule(RelativeLayout.RIGHT_OF, t4);
																					    tileIdCounter++;
																						currentTile=new Tile();
																						currentTile.setId(tileIdCounter);
																						tileIdCounter++;
																						currentTile.setKind(1);
																						currentTile.setParams(lp32);
																						currentGroup.addTile(currentTile);
																						groups.add(currentGroup);
																						
																		//TYPE 14
																						currentGroup=new TileGroup();
																						currentGroup.setId(groupCounter);
																						groupCounter++;
																					      RelativeLayout.LayoutParams lp33 = new RelativeLayout.LayoutParams(
																								  tileWidth/2, tileHeight/3);
																								    // Fourteenth layout: two columns by three rows of
																								    // tileWidth/2 by tileHeight/3, all kind 0; with 1080
																								    // each tile is 540 by 360 and three rows fill 1080.
																								    // Build order: top-left, middle-left, top-right,
																								    // middle-right, bottom-left, bottom-right.
																								    currentTile=new Tile();
																								    currentTile.setId(tileIdCounter);
																								   currentTile.setKind(0);
																								    currentTile.setParams(lp33);
																								     currentGroup.addTile(currentTile);
																								     // The top-left id; the middle-left tile goes BELOW
																								     // it and the right column goes RIGHT_OF it.
																								     int t5=currentTile.getId();
																									    RelativeLayout.LayoutParams lp34 = new RelativeLayout.LayoutParams(
																										tileWidth/2, tileHeight/3);
																									    lp34.addRule(RelativeLayout.BELOW, t5);
																									    tileIdCounter++;
																										currentTile=new Tile();
																										currentTile.setId(tileIdCounter);
																										tileIdCounter++;
																										currentTile.setKind(0);
																										currentTile.setParams(lp34);
																										currentGroup.addTile(currentTile);
																										RelativeLayout.LayoutParams lp35 = new RelativeLayout.LayoutParams(
																												tileWidth/2, tileHeight/3);
																										
																									    lp35.addRule(RelativeLayout.RIGHT_OF, t5);
																									    tileIdCounter++;
																										currentTile=new Tile();
																										currentTile.setId(tileIdCounter);
																										tileIdCounter++;
																										currentTile.setKind(0);
																										currentTile.setParams(lp35);
																										currentGroup.addTile(currentTile);
																										RelativeLayout.LayoutParams lp36 = new RelativeLayout.LayoutParams(
																												tileWidth/2, tileHeight/3);
																										lp36.addRule(RelativeLayout.BELOW, currentTile.getId());
																									    lp36.addRule(RelativeLayout.RIGHT_OF, t5);
																									    tileIdCounter++;
																										currentTile=new Tile();
																										currentTile.setId(tileIdCounter);
																										// This read of the counter before it moves equals
																										// the middle-right tile's id; the bottom row is
																										// placed below it.
																										int t6=tileIdCounter;
																										tileIdCounter++;
																										currentTile.setKind(0);
																										currentTile.setParams(lp36);
																										currentGroup.addTile(currentTile);
																										RelativeLayout.LayoutParams lp37 = new RelativeLayout.LayoutParams(
																												tileWidth/2, tileHeight/3);
																												lp37.addRule(RelativeLayout.BELOW, currentTile.getId());
																											    // BELOW the middle-right tile gives the third row,
																											    // and ALIGN_PARENT_LEFT pulls the tile into the left
																											    // column; this works because both columns have equal
																											    // row heights.
																											    lp37.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
																											    tileIdCounter++;
																												currentTile=new Tile();
																												currentTile.setId(tileIdCounter);
																												tileIdCounter++;
																												currentTile.setKind(0);
																												currentTile.setParams(lp37);
																												currentGroup.addTile(currentTile);
																												RelativeLayout.LayoutParams lp38 = new RelativeLayout.LayoutParams(
																														tileWidth/2, tileHeight/3);
																														// Bottom-right sits below the same middle-right tile
																														// and right of the bottom-left tile just built.
																														lp38.addRule(RelativeLayout.BELOW,t6);
																													    lp38.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																													    tileIdCounter++;
																														currentTile=new Tile();
																														currentTile.setId(tileIdCounter);
																														tileIdCounter++;
																														currentTile.setKind(0);
																														currentTile.setParams(lp38);
																														currentGroup.addTile(currentTile);
																														groups.add(currentGroup);
				 //TYPE 15																			
																														currentGroup=new TileGroup();
																														currentGroup.setId(groupCounter);
																														groupCounter++;
																														RelativeLayout.LayoutParams lp39 = new RelativeLayout.LayoutParams(
																																tileWidth/3, tileHeight/2);
																																// Fifteenth layout: three columns by two rows of
																																// tileWidth/3 by tileHeight/2, all kind 0. Integer
																																// division gives 360-pixel columns at 1080, but 333
																																// at 1000, where three columns cover 999 pixels and
																																// leave a one-pixel strip.
																																currentTile=new Tile();
																																currentTile.setId(tileIdCounter);
																																currentTile.setKind(0);
																																currentTile.setParams(lp39);
																															     currentGroup.addTile(currentTile);
																															     // The top-left id; every tile of the bottom row is
																															     // placed BELOW it.
																															     int t7=currentTile.getId();
																															     RelativeLayout.LayoutParams lp40 = new RelativeLayout.LayoutParams(
																																		tileWidth/3, tileHeight/2);
																															     // The top row chains each tile RIGHT_OF the one
																															     // built before it.
																															     lp40.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																tileIdCounter++;
																																currentTile=new Tile();
																																currentTile.setId(tileIdCounter);
																																tileIdCounter++;
																																currentTile.setKind(0);
																																currentTile.setParams(lp40);
																																currentGroup.addTile(currentTile);
																																 RelativeLayout.LayoutParams lp41 = new RelativeLayout.LayoutParams(
																																			tileWidth/3, tileHeight/2);
																																	     lp41.addRule(RelativeLayout.RIGHT_OF,  currentTile.getId());
																																		tileIdCounter++;
																																		currentTile=new Tile();
																																		currentTile.setId(tileIdCounter);
																																		tileIdCounter++;
																																		currentTile.setKind(0);
																																		currentTile.setParams(lp41);
																																		currentGroup.addTile(currentTile);
																																		
																																		RelativeLayout.LayoutParams lp42 = new RelativeLayout.LayoutParams(
																																					tileWidth/3, tileHeight/2);
																																		     // The first bottom tile has only the BELOW rule, so
																																		     // it sits at the left edge.
																																		     lp42.addRule(RelativeLayout.BELOW,t7);
																																			tileIdCounter++;
																																			currentTile=new Tile();
																																			currentTile.setId(tileIdCounter);
																																			// The counter has not moved yet, so this value is
																																			// the bottom-left tile's id, which the next tile
																																			// goes RIGHT_OF.
																																			int t8=tileIdCounter;
																																			tileIdCounter++;
																																			currentTile.setKind(0);
																																			currentTile.setParams(lp42);
																																			currentGroup.addTile(currentTile);
																																			RelativeLayout.LayoutParams lp43 = new RelativeLayout.LayoutParams(
																																					tileWidth/3, tileHeight/2);
																																		     lp43.addRule(RelativeLayout.BELOW,  t7);
																																		     lp43.addRule(RelativeLayout.RIGHT_OF, t8);
																																			tileIdCounter++;
																																			currentTile=new Tile();
																																			currentTile.setId(tileIdCounter);
																																			tileIdCounter++;
																																			currentTile.setKind(0);
																																			currentTile.setParams(lp43);
																																			currentGroup.addTile(currentTile);
																																			
																																			RelativeLayout.LayoutParams lp44 = new RelativeLayout.LayoutParams(
																																					tileWidth/3, tileHeight/2);
																																		     lp44.addRule(RelativeLayout.BELOW,  t7);
																																		     // The last bottom tile chains RIGHT_OF the
																																		     // bottom-middle tile, which is currentTile at this
																																		     // point.
																																		     lp44.addRule(RelativeLayout.RIGHT_OF,  currentTile.getId());
																																			tileIdCounter++;
																																			currentTile=new Tile();
																																			currentTile.setId(tileIdCounter);
																																			tileIdCounter++;
																																			currentTile.setKind(0);
																																			currentTile.setParams(lp44);
																																			currentGroup.addTile(currentTile);
																																			
																																			groups.add(currentGroup);
					 //TYPE 16													
																																			currentGroup=new TileGroup();
																																			currentGroup.setId(groupCounter);
																																			groupCounter++;
																																			RelativeLayout.LayoutParams lp45 = new RelativeLayout.LayoutParams(
																																					tileWidth/3, tileHeight/3);
																																					// Sixteenth layout: a 3 by 3 grid of tileWidth/3 by
																																					// tileHeight/3, all kind 0. The middle row hangs
																																					// below the top-left tile and the bottom row below
																																					// the right end of the middle row; the left tile of
																																					// each row has only a BELOW rule and the others
																																					// chain RIGHT_OF. Equal heights keep each row
																																					// aligned whichever tile it hangs from.
																																					currentTile=new Tile();
																																					currentTile.setId(tileIdCounter);
																																					currentTile.setKind(0);
																																					currentTile.setParams(lp45);
																																				     currentGroup.addTile(currentTile);
																																				     int t9=currentTile.getId();
																																				     RelativeLayout.LayoutParams lp46 = new RelativeLayout.LayoutParams(
																																							tileWidth/3, tileHeight/3);
																																				     lp46.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																					tileIdCounter++;
																																					currentTile=new Tile();
																																					currentTile.setId(tileIdCounter);
																																					tileIdCounter++;
																																					currentTile.setKind(0);
																																					currentTile.setParams(lp46);
																																					currentGroup.addTile(currentTile);
																																					 RelativeLayout.LayoutParams lp47 = new RelativeLayout.LayoutParams(
																																								tileWidth/3, tileHeight/3);
																																					 lp47.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																						tileIdCounter++;
																																						currentTile=new Tile();
																																						currentTile.setId(tileIdCounter);
																																						tileIdCounter++;
																																						currentTile.setKind(0);
																																						currentTile.setParams(lp47);
																																						currentGroup.addTile(currentTile);
																																						RelativeLayout.LayoutParams lp48 = new RelativeLayout.LayoutParams(
																																								tileWidth/3, tileHeight/3);
																																								lp48.addRule(RelativeLayout.BELOW, t9);
																																							    tileIdCounter++;
																																								currentTile=new Tile();
																																								currentTile.setId(tileIdCounter);
																																								// Read before the counter moves, so it is the
																																								// middle-left tile's id, the RIGHT_OF target of the
																																								// middle tile.
																																								int t10=tileIdCounter;
																																								tileIdCounter++;
																																								currentTile.setKind(0);
																																								currentTile.setParams(lp48);
																																								currentGroup.addTile(currentTile);
																																								RelativeLayout.LayoutParams lp49 = new RelativeLayout.LayoutParams(
																																										tileWidth/3, tileHeight/3);
																																										lp49.addRule(RelativeLayout.BELOW, t9);
																																									    lp49.addRule(RelativeLayout.RIGHT_OF, t10);
																																									    tileIdCounter++;
																																										currentTile=new Tile();
																																										currentTile.setId(tileIdCounter);
																																										tileIdCounter++;
																																										currentTile.setKind(0);
																																										currentTile.setParams(lp49);
																																										currentGroup.addTile(currentTile);
																																										RelativeLayout.LayoutParams lp50 = new RelativeLayout.LayoutParams(
																																												tileWidth/3, tileHeight/3);
																																												lp50.addRule(RelativeLayout.BELOW, t9);
																																											    lp50.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																											    tileIdCounter++;
																																												currentTile=new Tile();
																																												currentTile.setId(tileIdCounter);
																																												// The right end of the middle row; the bottom row is
																																												// placed below it.
																																												int t11=currentTile.getId();
																																												tileIdCounter++;
																																												currentTile.setKind(0);
																																												currentTile.setParams(lp50);
																																												currentGroup.addTile(currentTile);
																																												RelativeLayout.LayoutParams lp51 = new RelativeLayout.LayoutParams(
																																														tileWidth/3, tileHeight/3);
																																														lp51.addRule(RelativeLayout.BELOW, t11);
																																													    tileIdCounter++;
																																														currentTile=new Tile();
																																														currentTile.setId(tileIdCounter);
																																														// The bottom-left tile's id, the RIGHT_OF target of
																																														// the bottom-middle tile.
																																														int t12=tileIdCounter;
																																														tileIdCounter++;
																																														currentTile.setKind(0);
																																														currentTile.setParams(lp51);
																																														currentGroup.addTile(currentTile);
																																														RelativeLayout.LayoutParams lp52 = new RelativeLayout.LayoutParams(
																																																tileWidth/3, tileHeight/3);
																																																lp52.addRule(RelativeLayout.BELOW, t11);
																																															    lp52.addRule(RelativeLayout.RIGHT_OF, t12);
																																															    tileIdCounter++;
																																																currentTile=new Tile();
																																																currentTile.setId(tileIdCounter);
																																																tileIdCounter++;
																																																currentTile.setKind(0);
																																																currentTile.setParams(lp52);
																																																currentGroup.addTile(currentTile);
																																															        RelativeLayout.LayoutParams lp53 = new RelativeLayout.LayoutParams(
																																													    		tileWidth/3, tileHeight/3);
																																													    		lp53.addRule(RelativeLayout.BELOW, t11);
																																													 	     lp53.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																													 	     tileIdCounter++;
																																														currentTile=new Tile();
																																														currentTile.setId(tileIdCounter);
																																														tileIdCounter++;
																																														currentTile.setKind(0);
																																														currentTile.setParams(lp53);
																																														currentGroup.addTile(currentTile);
																																														groups.add(currentGroup);
				//TYPE 17																																		
																																														currentGroup=new TileGroup();
																																														currentGroup.setId(groupCounter);
																																														groupCounter++;
																																														  RelativeLayout.LayoutParams lp54 = new RelativeLayout.LayoutParams(
																																																  tileWidth/4, tileHeight/4);
																																																    // Seventeenth layout: a 4 by 4 grid of
																																																    // quarter-width, quarter-height tiles, all kind 0;
																																																    // at 1080 each is 270 by 270. The second row hangs
																																																    // below the top-left tile, the third and fourth rows
																																																    // below the last tile of the row above, and within
																																																    // each row tiles chain RIGHT_OF.
																																																    currentTile=new Tile();
																																																    currentTile.setId(tileIdCounter);
																																																   currentTile.setKind(0);
																																																    currentTile.setParams(lp54);
																																																     currentGroup.addTile(currentTile);
																																																     // The top-left id; all four tiles of the second row
																																																     // carry BELOW this tile.
																																																     int t13=currentTile.getId();
																																																     RelativeLayout.LayoutParams lp55 = new RelativeLayout.LayoutParams(
																																																    		 tileWidth/4, tileHeight/4);
																																																     lp55.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																																    tileIdCounter++;
																																																	currentTile=new Tile();
																																																	currentTile.setId(tileIdCounter);
																																																	tileIdCounter++;
																																																	currentTile.setKind(0);
																																																	currentTile.setParams(lp55);
																																																	currentGroup.addTile(currentTile);
																																																 RelativeLayout.LayoutParams lp56 = new RelativeLayout.LayoutParams(
																																																	    			 tileWidth/4, tileHeight/4);
																																																	     lp56.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																																	    tileIdCounter++;
																																																		currentTile=new Tile();
																																																		currentTile.setId(tileIdCounter);
																																																		tileIdCounter++;
																																																		currentTile.setKind(0);
																																																		currentTile.setParams(lp56);
																																																		currentGroup.addTile(currentTile);
																																																	    RelativeLayout.LayoutParams lp57 = new RelativeLayout.LayoutParams(
																																																			    tileWidth/4, tileHeight/4);
																																																			     lp57.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());  
																																																			    tileIdCounter++;
																																																				currentTile=new Tile();
																																																				currentTile.setId(tileIdCounter);
																																																				tileIdCounter++;
																																																				currentTile.setKind(0);
																																																				currentTile.setParams(lp57);
																																																				currentGroup.addTile(currentTile);
																																																				
																																																				 RelativeLayout.LayoutParams lp58 = new RelativeLayout.LayoutParams(
																																																						      tileWidth/4, tileHeight/4);
																																																						     // The second row starts at the left edge because it
																																																						     // has only the BELOW rule.
																																																						     lp58.addRule(RelativeLayout.BELOW, t13);
																																																						    tileIdCounter++;
																																																							currentTile=new Tile();
																																																							currentTile.setId(tileIdCounter);
																																																							tileIdCounter++;
																																																							currentTile.setKind(0);
																																																							currentTile.setParams(lp58);
																																																							currentGroup.addTile(currentTile);
																																																							
																																																							RelativeLayout.LayoutParams lp59 = new RelativeLayout.LayoutParams(
																																																									tileWidth/4, tileHeight/4);
																																																									     lp59.addRule(RelativeLayout.BELOW, t13);
																																																									     lp59.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																																									    tileIdCounter++;
																																																										currentTile=new Tile();
																																																										currentTile.setId(tileIdCounter);
																																																										tileIdCounter++;
																																																										currentTile.setKind(0);
																																																										currentTile.setParams(lp59);
																																																										currentGroup.addTile(currentTile);
																																																										 RelativeLayout.LayoutParams lp60 = new RelativeLayout.LayoutParams(
																																																										      tileWidth/4, tileHeight/4);
																																																										     lp60.addRule(RelativeLayout.BELOW, t13);
																																																											     lp60.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																																										     tileIdCounter++;
																																																											currentTile=new Tile();
																																																											currentTile.setId(tileIdCounter);
																																																											
																																																											tileIdCounter++;
																																																											currentTile.setKind(0);
																																																											currentTile.setParams(lp60);
																																																											currentGroup.addTile(currentTile);
																																																											 RelativeLayout.LayoutParams lp61 = new RelativeLayout.LayoutParams(
																																																												     tileWidth/4, tileHeight/4);
																																																												     lp61.addRule(RelativeLayout.BELOW, t13);
																																																													     lp61.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																																												    tileIdCounter++;
																																																													currentTile=new Tile();
																																																													currentTile.setId(tileIdCounter);
																																																													// The last tile of the second row; every tile of the
																																																													// third row is placed below it.
																																																													int t14=currentTile.getId();
																																																													tileIdCounter++;		
																																																													currentTile.setKind(0);
																																																													currentTile.setParams(lp61);
																																																													currentGroup.addTile(currentTile);			
	
																																																													 RelativeLayout.LayoutParams lp62 = new RelativeLayout.LayoutParams(
																																																														     tileWidth/4, tileHeight/4);
																																																														     // The third row starts at the left edge with only a
																																																														     // BELOW rule, like the second.
																																																														     lp62.addRule(RelativeLayout.BELOW, t14);		
																																																														     tileIdCounter++;
																																																															currentTile=new Tile();
																																																															currentTile.setId(tileIdCounter);
																																																															tileIdCounter++;
																																																															currentTile.setKind(0);
																																																															currentTile.setParams(lp62);
																																																															currentGroup.addTile(currentTile);	
																																																															 RelativeLayout.LayoutParams lp63 = new RelativeLayout.LayoutParams(
																																																																     tileWidth/4, tileHeight/4);
																																																																    lp63.addRule(RelativeLayout.BELOW, t14);		
																																																																    lp63.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																																																     tileIdCounter++;
																																																																	currentTile=new Tile();
																																																																	currentTile.setId(tileIdCounter);
																																																																	tileIdCounter++;
																																																																	currentTile.setKind(0);
																																																																	currentTile.setParams(lp63);
																																																																	currentGroup.addTile(currentTile);	
																																																																	 RelativeLayout.LayoutParams lp64 = new RelativeLayout.LayoutParams(
																																																																		     tileWidth/4, tileHeight/4);
																																																																		    lp64.addRule(RelativeLayout.BELOW, t14);		
																																																																		    lp64.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																																																		     tileIdCounter++;
																																																																			currentTile=new Tile();
																																																																			currentTile.setId(tileIdCounter);
																																																																			tileIdCounter++;
																																																																			currentTile.setKind(0);
																																																																			currentTile.setParams(lp64);
																																																																			currentGroup.addTile(currentTile);	
																																																																			
																																																																			 RelativeLayout.LayoutParams lp65 = new RelativeLayout.LayoutParams(
																																																																				 tileWidth/4, tileHeight/4);
																																																																				lp65.addRule(RelativeLayout.BELOW, t14);		
																																																																				lp65.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																																																				 tileIdCounter++;
																																																																					currentTile=new Tile();
																																																																					currentTile.setId(tileIdCounter);
																																																																					// The last tile of the third row; the fourth row is
																																																																					// placed below it.
																																																																					int t15=currentTile.getId();
																																																																					tileIdCounter++;
																																																																					currentTile.setKind(0);
																																																																					currentTile.setParams(lp65);
																																																																					currentGroup.addTile(currentTile);	
																																																																					
																																																																					RelativeLayout.LayoutParams lp66 = new RelativeLayout.LayoutParams(
																																																																						 tileWidth/4, tileHeight/4);
																																																																						lp66.addRule(RelativeLayout.BELOW, t15);		
																																																																					
																																																																						 tileIdCounter++;
																																																																							currentTile=new Tile();
																																																																							currentTile.setId(tileIdCounter);

																																																																							tileIdCounter++;
																																																																							currentTile.setKind(0);
																																																																							currentTile.setParams(lp66);
																																																																							currentGroup.addTile(currentTile);	
																																																																							
																																																																							RelativeLayout.LayoutParams lp67 = new RelativeLayout.LayoutParams(
																																																																								 tileWidth/4, tileHeight/4);
																																																																								lp67.addRule(RelativeLayout.BELOW, t15);		
																																																																								lp67.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																																																							
																																																																								 tileIdCounter++;
																																																																									currentTile=new Tile();
																																																																									currentTile.setId(tileIdCounter);

																																																																									tileIdCounter++;
																																																																									currentTile.setKind(0);
																																																																									currentTile.setParams(lp67);
																																																																									currentGroup.addTile(currentTile);	
																																																																									RelativeLayout.LayoutParams lp68 = new RelativeLayout.LayoutParams(
																																																																										 tileWidth/4, tileHeight/4);
																																																																										lp68.addRule(RelativeLayout.BELOW, t15);		
																																																																										lp68.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																																																									
																																																																										 tileIdCounter++;
																																																																											currentTile=new Tile();
																																																																											currentTile.setId(tileIdCounter);

																																																																											tileIdCounter++;
																																																																											currentTile.setKind(0);
																																																																											currentTile.setParams(lp68);
																																																																											currentGroup.addTile(currentTile);	
																																																																											
																																																																											RelativeLayout.LayoutParams lp69= new RelativeLayout.LayoutParams(
																																																																												 tileWidth/4, tileHeight/4);
																																																																												lp69.addRule(RelativeLayout.BELOW, t15);		
																																																																												lp69.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																																																											
																																																																												 tileIdCounter++;
																																																																													currentTile=new Tile();
																																																																													currentTile.setId(tileIdCounter);

																																																																													tileIdCounter++;
																																																																													currentTile.setKind(0);
																																																																													currentTile.setParams(lp69);
																																																																													 currentGroup.addTile(currentTile);	
																																																																														groups.add(currentGroup);  
				 //TYPE 18																
						currentGroup=new TileGroup();
						currentGroup.setId(groupCounter);
						groupCounter++;
						RelativeLayout.LayoutParams lp70 = new RelativeLayout.LayoutParams(
								tileWidth/4, tileHeight/4);
								// Eighteenth layout: the same 4 by 4 arrangement as the previous
								// one, but with kinds alternating 0, 1 along the first and third
								// rows and 2, 3 along the second and fourth.
								currentTile=new Tile();
								currentTile.setId(tileIdCounter);
								currentTile.setKind(0);
								currentTile.setParams(lp70);
							     currentGroup.addTile(currentTile);
							     // The top-left id, anchor of the second row.
							     int t16=currentTile.getId();
							     RelativeLayout.LayoutParams lp71 = new RelativeLayout.LayoutParams(
										tileWidth/4, tileHeight/4);
							     lp71.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
								tileIdCounter++;
								currentTile=new Tile();
								currentTile.setId(tileIdCounter);
								tileIdCounter++;
								currentTile.setKind(1);
								currentTile.setParams(lp71);
								currentGroup.addTile(currentTile);
								 RelativeLayout.LayoutParams lp72 = new RelativeLayout.LayoutParams(
											tileWidth/4, tileHeight/4);
								     lp72.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
									tileIdCounter++;
									currentTile=new Tile();
									currentTile.setId(tileIdCounter);
									tileIdCounter++;
									currentTile.setKind(0);
									currentTile.setParams(lp72);
									currentGroup.addTile(currentTile);
									   
								 RelativeLayout.LayoutParams lp73 = new RelativeLayout.LayoutParams(
										  tileWidth/4, tileHeight/4);
										     lp73.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());  
										    tileIdCounter++;
											currentTile=new Tile();
											currentTile.setId(tileIdCounter);
											tileIdCounter++;
											currentTile.setKind(1);
											currentTile.setParams(lp73);
											currentGroup.addTile(currentTile);
											
											 RelativeLayout.LayoutParams lp74 = new RelativeLayout.LayoutParams(
													      tileWidth/4, tileHeight/4);
													     lp74.addRule(RelativeLayout.BELOW, t16);
													    tileIdCounter++;
														currentTile=new Tile();
														currentTile.setId(tileIdCounter);
														tileIdCounter++;
														currentTile.setKind(2);
														currentTile.setParams(lp74);
														currentGroup.addTile(currentTile);
														
														RelativeLayout.LayoutParams lp75 = new RelativeLayout.LayoutParams(
																tileWidth/4, tileHeight/4);
																     lp75.addRule(RelativeLayout.BELOW, t16);
																     lp75.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																    tileIdCounter++;
																	currentTile=new Tile();
																	currentTile.setId(tileIdCounter);
																	tileIdCounter++;
																	currentTile.setKind(3);
																	currentTile.setParams(lp75);
																	currentGroup.addTile(currentTile);	
																	
																	 RelativeLayout.LayoutParams lp76 = new RelativeLayout.LayoutParams(
																		      tileWidth/4, tileHeight/4);
																		     lp76.addRule(RelativeLayout.BELOW, t16);
																		     lp76.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																		    tileIdCounter++;
																			currentTile=new Tile();
																			currentTile.setId(tileIdCounter);
																			tileIdCounter++;
																			currentTile.setKind(2);
																			currentTile.setParams(lp76);
																			currentGroup.addTile(currentTile);	
																			
																			 RelativeLayout.LayoutParams lp77 = new RelativeLayout.LayoutParams(
																				      tileWidth/4, tileHeight/4);
																				     lp77.addRule(RelativeLayout.BELOW, t16);
																				     lp77.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																					tileIdCounter++;
																					currentTile=new Tile();
																					currentTile.setId(tileIdCounter);
																					// The last tile of the second row, anchor of the
																					// third row.
																					int t17=currentTile.getId();
																					tileIdCounter++;
																					currentTile.setKind(3);
																					currentTile.setParams(lp77);
																					currentGroup.addTile(currentTile);
																					
																					RelativeLayout.LayoutParams lp78 = new RelativeLayout.LayoutParams(
																							tileWidth/4, tileHeight/4);
																							lp78.addRule(RelativeLayout.BELOW,t17);
																						    tileIdCounter++;
																							currentTile=new Tile();
																							currentTile.setId(tileIdCounter);
																							tileIdCounter++;	
																							currentTile.setKind(0);
																							currentTile.setParams(lp78);
																							currentGroup.addTile(currentTile);
																							
																							
																							RelativeLayout.LayoutParams lp79 = new RelativeLayout.LayoutParams(
																									tileWidth/4, tileHeight/4);
																									     lp79.addRule(RelativeLayout.BELOW, t17); 
																									     lp79.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																									    tileIdCounter++;
																										currentTile=new Tile();
																										currentTile.setId(tileIdCounter);
																										tileIdCounter++;	
																										currentTile.setKind(1);
																										currentTile.setParams(lp79);
																										currentGroup.addTile(currentTile);
																										
																										RelativeLayout.LayoutParams lp80 = new RelativeLayout.LayoutParams(
																												tileWidth/4, tileHeight/4);
																												     lp80.addRule(RelativeLayout.BELOW, t17); 
																												     lp80.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																												    tileIdCounter++;
																													currentTile=new Tile();
																													currentTile.setId(tileIdCounter);
																													tileIdCounter++;	
																													currentTile.setKind(0);
																													currentTile.setParams(lp80);
																													currentGroup.addTile(currentTile);
																													
																													RelativeLayout.LayoutParams lp81 = new RelativeLayout.LayoutParams(
																															tileWidth/4, tileHeight/4);
																															     lp81.addRule(RelativeLayout.BELOW, t17); 
																															     lp81.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																															    tileIdCounter++;
																																currentTile=new Tile();
																																currentTile.setId(tileIdCounter);
																																// The last tile of the third row, anchor of the
																																// fourth row.
																																int t18=currentTile.getId();
																																tileIdCounter++;	
																																currentTile.setKind(1);
																																currentTile.setParams(lp81);
																																currentGroup.addTile(currentTile);
																													   
																														 RelativeLayout.LayoutParams lp82 = new RelativeLayout.LayoutParams(
																																		      tileWidth/4, tileHeight/4);
																																		     lp82.addRule(RelativeLayout.BELOW, t18); 
																																		    tileIdCounter++;
																																			currentTile=new Tile();
																																			currentTile.setId(tileIdCounter);
																																			tileIdCounter++;	
																																			currentTile.setKind(2);
																																			currentTile.setParams(lp82);
																																			currentGroup.addTile(currentTile);
																																																				
																																			RelativeLayout.LayoutParams lp83 = new RelativeLayout.LayoutParams(
																																								      tileWidth/4, tileHeight/4);
																																								     lp83.addRule(RelativeLayout.BELOW, t18); 
																																								     lp83.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																								    tileIdCounter++;
																																									currentTile=new Tile();
																																									currentTile.setId(tileIdCounter);
																																									tileIdCounter++;	
																																									currentTile.setKind(3);
																																									currentTile.setParams(lp83);
																																									currentGroup.addTile(currentTile);
																																										
																																									RelativeLayout.LayoutParams lp84 = new RelativeLayout.LayoutParams(
																																												      tileWidth/4, tileHeight/4);
																																												    lp84.addRule(RelativeLayout.BELOW, t18); 
																																												     lp84.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																												    tileIdCounter++;
																																													currentTile=new Tile();
																																													currentTile.setId(tileIdCounter);
																																													tileIdCounter++;	
																																													currentTile.setKind(2);
																																													currentTile.setParams(lp84);
																																													currentGroup.addTile(currentTile);
																																														
																																												RelativeLayout.LayoutParams lp85 = new RelativeLayout.LayoutParams(
																																														      tileWidth/4, tileHeight/4);
																																														    lp85.addRule(RelativeLayout.BELOW, t18); 
																																														    lp85.addRule(RelativeLayout.RIGHT_OF, currentTile.getId());
																																														    tileIdCounter++;
																																														currentTile=new Tile();
																																														currentTile.setId(tileIdCounter);
																																														tileIdCounter++;	
																																														currentTile.setKind(3);
																																														currentTile.setParams(lp85);
																																														currentGroup.addTile(currentTile);
																																														// After this add, groups holds eighteen layouts at
																																														// indexes 0 to 17 in the order built above.
																																														groups.add(currentGroup);
		
	}


	/**
	 * Same package lookup as isFacebookInstalled with a different fixed package name: true when
	 * getApplicationInfo finds it, false when it throws NameNotFoundException.
	 */
	boolean isInstagramInstalled(Context context) {
		boolean installed = false;
		try {
			context.getPackageManager().getApplicationInfo(
					"com.instagram.android", 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return installed;
	}
    /**
     * Shows the save and share buttons and recenters bgListView. bgsContainer is hidden first and
     * the rest waits in a Runnable posted to bgListView, which runs after the pending layout pass.
     * The Runnable shows the container, stores half its width in baseIndex and scrolls to
     * baseIndex minus 60 scaled pixels: a 1080-pixel container with screenScale 3 gives 540 - 180
     * = 360.
     */
    public void showEditor()
    {
    	saveButton.setVisibility(View.VISIBLE);
    	shareButton.setVisibility(View.VISIBLE);
    	bgsContainer.setVisibility(View.GONE);
    	bgListView.post(new Runnable(){

			@Override
			public void run() {
                 bgsContainer.setVisibility(View.VISIBLE);
                 baseIndex=bgsContainer.getWidth()  / 2;
                 bgListView.scrollTo((int) (baseIndex-screenScale*60));
			}
    		
    	});
    	
    }
	/**
	 * Requires sourceBitmap; when it is null the activity finishes instead. Otherwise copyBitmap
	 * is rebuilt from sourceBitmap, bgsContainer is made invisible, any earlier FilterTask is
	 * cancelled, and a new FilterTask on this activity is started with the arguments {0, 0}.
	 */
	public void startRendering()
	{
		if(sourceBitmap==null)
		{
			finish();
			return;
		}
		copyBitmap=Bitmap.createBitmap(sourceBitmap);
		bgsContainer.setVisibility(View.INVISIBLE);
		if(renderTask!=null)
			renderTask.cancel(true);
		renderTask= new FilterTask(this);
		renderTask.execute(new Integer[]{0,0});
	}
	/**
	 * Dispatches on requestCode: 100 is the share chooser, pickRequestCode (1) the picker,
	 * cameraRequestCode (0) the camera, and 555 with RESULT_OK the wallpaper request. Any other
	 * code falls through and nothing happens beyond the super call.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==100)
		{
			// The share return handles the file only when shareFile is set; the interstitial call
			// below runs either way.
			if(shareFile!=null)
			{
				shareFile.delete();
				new MediaScanNotifier(this,shareFile);
				progressBar.setVisibility(View.GONE);
			}
			// The value returned by MainActivity.incrementActionCount is what showInterstitial
			// receives.
			interstitialHelper.showInterstitial(MainActivity.incrementActionCount());
		}
		else if(requestCode==pickRequestCode) {
			
            if (resultCode == RESULT_OK && data!=null) {
            	// The picker reports the chosen path in "single_path" and in "single_isOnSdCard"
            	// whether it names a file on storage.
            	imagePath=data.getStringExtra("single_path");
            	if(data.getBooleanExtra("single_isOnSdCard", false))
            	{
            		// Both decode limits are widthPixels because the layout area is square
            		// (tileWidth and tileHeight are both the screen width). EXIF rotation is
            		// applied only on this branch and only when decoding returned a bitmap.
            		sourceBitmap=BitmapDecoder.decodeSampled(imagePath,displayMetrics.widthPixels, displayMetrics.widthPixels);
            		if(sourceBitmap!=null)
            			sourceBitmap=ExifRotator.rotateByExif(imagePath,sourceBitmap); 
            	}
            	else
            	sourceBitmap=BitmapDecoder.decodeSampled(EditorActivity.this,imagePath,displayMetrics.widthPixels, displayMetrics.widthPixels);
				// A null bitmap from either branch ends with the loadImageError toast and closes
				// the editor, since there is nothing to render.
				if(sourceBitmap!=null)
				{
					startRendering();
				
				}
				else
				{
					Toast.makeText(this,getString(R.string.loadImageError), Toast.LENGTH_SHORT).show();
					finish();
				}
            } else {
            	// A cancelled pick or a result without data closes the editor.
            	finish();
            }
		}
		else if(requestCode==cameraRequestCode) {
			
            if (resultCode == RESULT_OK ) {
            	// imagePath already names the camera file, set in onCreate before the capture
            	// started, so no intent data is read here.
            	new MediaScanNotifier(this,cameraStore.getFile(cameraFileName));
            	sourceBitmap=BitmapDecoder.decodeSampled(imagePath,displayMetrics.widthPixels, displayMetrics.widthPixels);
					        	sourceBitmap=ExifRotator.rotateByExif(imagePath,sourceBitmap); 
								startRendering();
            	}
				else
					finish();
		} 
		else if (requestCode == 555
				&& resultCode == RESULT_OK) {
			// Rebuilds the same path getBackgroundFile uses, so this branch reads that
			// Background.jpg.
			String path=Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ getPackageName()
					+ File.separator;
			String fullPath = path + "Background.jpg";
			 // The wallpaper is set only when the result carries extras; without them nothing
			 // happens.
			 if(data.getExtras() != null)
			{
				 
				// Decoded against the full screen width and height, unlike the square limits used
				// for the edited photo.
				Bitmap  bitmap = BitmapDecoder.decodeSampled(fullPath,displayMetrics.widthPixels, displayMetrics.heightPixels);
				try {
					wallpaperManager.setBitmap(bitmap);
					Toast.makeText(this,
							getString(R.string.wallpaperSuccessfullySet),
							Toast.LENGTH_SHORT).show();
					}catch (IOException e1) {
					e1.printStackTrace();
					Toast.makeText(this, getString(R.string.wallpaperError), Toast.LENGTH_SHORT).show();
				}
				// The bitmap is recycled once setBitmap has returned or failed; a failed decode
				// leaves it null and skips this.
				if(bitmap!=null)
				bitmap.recycle();
				
			 }
		}
		
	}

	/**
	 * Two-level Back. From an inner mode the first press switches back to background mode, shows
	 * the editor bar, scrolls the tab strip and counts an action for the interstitial. In
	 * background mode Back exits at once when exitAllowed is true, and otherwise asks through the
	 * exit dialog.
	 */
	@Override
	public void onBackPressed() {
		if(isBackgroundMode)
	      {
			if(exitAllowed)
			  finish();
			else
			{
			AlertDialog.Builder  builder=new AlertDialog.Builder(this);
			// setCancelable(false) means the dialog can only be closed through its yes or no
			// button, handled by ExitDialogListener and EditorDialogDismissListener.
			builder.setMessage(getString(R.string.exitDialog))
			.setCancelable(false)
			 .setPositiveButton(R.string.yes, new ExitDialogListener(this))
		         .setNegativeButton(R.string.no, new EditorDialogDismissListener(this));
			 builder.create().show();
			}
	      }
	else
	{
		isBackgroundMode=true;
		showEditor();
		// Posted so that fullScroll runs after the layout changes from showEditor; FOCUS_RIGHT
		// scrolls the strip to its right end.
		scrollView.post(new Runnable(){
			@Override
			public void run() {
				scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
				
			}
	       	 });
		interstitialHelper.showInterstitial(MainActivity.incrementActionCount());
	}
	}

	/**
	 * Sets up ads, screen scale, views, adapters and listeners, builds the tile layouts, and then
	 * asks for a photo from the camera or the picker. The results arrive in onActivityResult,
	 * which starts rendering.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editor);
		interstitialHelper=new InterstitialHelper(this);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		wallpaperManager = WallpaperManager.getInstance(this);
		saveLayout=(RelativeLayout)findViewById(R.id.imageForSaveR);
		 mainLayout=(RelativeLayout)findViewById(R.id.mainR);
		 containerLayout=(RelativeLayout)findViewById(R.id.mainContainerR);
	    adView=(AdView)findViewById(R.id.adView);
   	    // Ads load only when Google Play services report SUCCESS; otherwise adView stays empty.
   	    if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getApplicationContext())==ConnectionResult.SUCCESS)
        {
	     adView.loadAd(new AdRequest.Builder().build()); 
        }
	     displayMetrics = getResources().getDisplayMetrics();
	     // Screen diagonal in inches, the pixel diagonal divided by dots per inch. For 1080 by
	     // 1920 at 480 dpi: sqrt(1166400 + 3686400) is about 2203, divided by 480 about 4.6, so
	     // screenScale stays the density. For 1600 by 2560 at 320 dpi it is about 3019 / 320,
	     // about 9.4, so the density is doubled.
	     double screenSize = Math.sqrt((displayMetrics.widthPixels * displayMetrics.widthPixels)
				+ (displayMetrics.heightPixels * displayMetrics.heightPixels))
				/ displayMetrics.densityDpi;
		 screenScale=displayMetrics.density;
		 if (screenSize > 9)
			 screenScale=screenScale*2;
		else if (screenSize > 6)
			  screenScale= (float)(screenScale*1.5);
       // Both sides take the width, so the layout area is a square as wide as the screen, and
       // buildTileLayout below depends on these values being set first.
       tileWidth=displayMetrics.widthPixels;
       tileHeight=displayMetrics.widthPixels;
	   shareButton=(ImageView) findViewById(R.id.shareI);
	  shareButton.setOnClickListener(new ShareClickListener(this));
	  saveButton=(ImageView) findViewById(R.id.saveI);
	  saveButton.setOnClickListener(new SaveDialogOpener(this));
	  scrollView=(HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
	  bgsContainer=(RelativeLayout) findViewById(R.id.bgsContainerR);
	  bgsContainer.setVisibility(View.VISIBLE);
	 // ************ADAPTERRSS***************//*
	  stickerAdapter=new ResourceAdapter(this,2);
	  resolutionAdapter=new ResourceAdapter(this,1);
	  modeAdapter=new ResourceAdapter(this,0);
	  effectAdapter=new ResourceAdapter(this,3);
	  bgListView=(HorizontalListView) findViewById(R.id.bgListViewH);
	  bgListView.setAdapter(stickerAdapter);
	  bgListView.setOnItemClickListener(new ItemClickListener(this));
	/************BUTTONS************/
	   removeButton=(ImageView) findViewById(R.id.removeI);
	   removeButton.setOnClickListener(new MenuClickListener(EditorActivity.this));
	   effectButton =(ImageView) findViewById(R.id.effectI);
	   effectButton .setOnClickListener(new EffectTabListener(EditorActivity.this));
	   pinsButton=(ImageView) findViewById(R.id.pinsI);
	   pinsButton.setOnClickListener(new StickerTabListener(EditorActivity.this));
	   modeButton=(ImageView) findViewById(R.id.modeI);
	  modeButton.setOnClickListener(new ModeTabListener(EditorActivity.this));
	 resoButton=(ImageView) findViewById(R.id.resoI);
	 resoButton.setOnClickListener(new ResolutionTabListener(EditorActivity.this));
	 closeButton=(ImageView) findViewById(R.id.closeI);
	 closeButton.setOnClickListener(new ScrollRestoreListener(EditorActivity.this));
	// The sort view starts with an empty list of items.
	ArrayList  images=new ArrayList();
	    sortView=(PhotoSortrView) findViewById(R.id.imageI);
	    sortView.setListener(this);
		sortView.setItems(images);
		sortView.refresh();
		// Runs after tileWidth and tileHeight are set, so every tile size derives from the screen
		// width.
		buildTileLayout();
		Bundle extras = getIntent().getExtras();
		if(extras!=null)
		{
			// Only a "camera" extra set to true takes the capture path; a missing extra, false, or
			// no extras at all go to the picker through the "mirror.ACTION_PICK" action.
			boolean camera=extras.getBoolean("camera", false);
			if(camera)
			{
				Intent intent  = new Intent("android.media.action.IMAGE_CAPTURE");
				cameraStore=new ExternalFileStore(EditorActivity.this);
				// imagePath is set before the capture starts because the camera branch of
				// onActivityResult decodes this path and reads no result data.
				imagePath=cameraStore.getFile(cameraFileName).getAbsolutePath();
				// EXTRA_OUTPUT asks the camera app to write the full image to this file instead of
				// returning a thumbnail in the result.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraStore.getFile(cameraFileName)));
				startActivityForResult(intent,cameraRequestCode);
			}
			else
			startActivityForResult(new Intent("mirror.ACTION_PICK"), pickRequestCode);	
		}
		else
			startActivityForResult(new Intent("mirror.ACTION_PICK"), pickRequestCode);
		
	}
    /**
     * Releases the activity's bitmaps and the sort view's resources. Each bitmap is checked for
     * null first, since decoding, rendering or saving may never have happened or may already have
     * cleared it.
     */
    @Override
	protected void onDestroy() {
		super.onDestroy();
        if(sortView!=null)
			sortView.recycle();
		if(saveBitmap!=null)
		{
			saveBitmap.recycle();
			saveBitmap=null;
		}
		if(sourceBitmap!=null)
		{
			sourceBitmap.recycle();
			sourceBitmap=null;
			
		}
		if(copyBitmap!=null)
		{
			copyBitmap.recycle();
			copyBitmap=null;
	    }
		
	
	}
	
}
