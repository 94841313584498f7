/*
 * Runs a two-value request off the UI thread that either resizes the editor's frame or rebuilds
 * its working bitmap, then updates the editor's views. The first value picks the mode. Mode 1 maps
 * the second value to an aspect ratio and side margin and fits the tile size into the screen width
 * and container height. Mode 2 sets copyBitmap from sourceBitmap through the filter numbered by
 * the second value. The returned mode tells showResult what to redraw. Mode 1 writes the editor's
 * fields and calls updateFrameSize from the worker thread.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import cn.Ragnarok.a;

import com.Solrodor.Cam.Photo.Editor.utils.ImageFilters;

class FilterTask extends AsyncTask
{
    final EditorActivity editorActivity;

    FilterTask(EditorActivity editoractivity)
    {
        editorActivity = editoractivity;
    }

    /**
     * A request that does not hold exactly two values skips both modes and returns its first
     * value.
     */
    protected Integer applyFilter(Integer...integers)
    {
        // The frame keeps the ratio ratioWidth:ratioHeight, so tileHeight equals
        // tileWidth*ratioHeight/ratioWidth.
        int ratioWidth=3, ratioHeight=1;
        if(integers.length == 2)
        {
            if(integers[0] == 1)
            {
                // Cancellation is checked before the ratio is chosen, after the size is computed
                // and after updateFrameSize, and returns 0 at each point.
                if(isCancelled())
                {
                    return 0;
                } else{
                	// Cases 0 to 4 are square or wider-than-tall ratios with no margin. Cases 5 to
                	// 8 are taller-than-wide ratios with a 20 dp margin, and any other value
                	// leaves marginDp as it was.
                	switch(integers[1]){
                	case 0:
                    	ratioWidth = 1;
                    	ratioHeight = 1;
                		editorActivity.marginDp = 0;
                		break;  
                	case 1:
                    	ratioWidth = 4;
                    	ratioHeight = 3;
                		editorActivity.marginDp = 0;
                		break;  
                	case 2:
                    	ratioWidth = 3;
                    	ratioHeight = 2;
                		editorActivity.marginDp = 0;
                		break;  
                	case 3:
                    	ratioWidth = 5;
                    	ratioHeight = 3;
                		editorActivity.marginDp = 0;
                		break;  
                	case 4:
                    	ratioWidth = 2;
                    	ratioHeight = 1;
                		editorActivity.marginDp = 0;
                		break;  
                	case 5:
                    	ratioWidth = 3;
                    	ratioHeight = 4;
                		editorActivity.marginDp = 20;
                		break;  
                	case 6:
                    	ratioWidth = 2;
                    	ratioHeight = 3;
                		editorActivity.marginDp = 20;
                		break;  
                	case 7:
                    	ratioWidth = 3;
                    	ratioHeight = 5;
                		editorActivity.marginDp = 20;
                		break;  
                	case 8:
                    	ratioWidth = 1;
                    	ratioHeight = 2;
                		editorActivity.marginDp = 20;
                		break;  
                	default:
                    	ratioWidth = 0;
                    	ratioHeight = 0;
                		break;
                	}

                        // fit the frame to the chosen aspect ratio inside the available area
                        editorActivity.tileWidth = editorActivity.displayMetrics.widthPixels - (int) (editorActivity.marginDp
								* editorActivity.displayMetrics.density + 0.5f);
                        editorActivity.tileHeight = (editorActivity.tileWidth * ratioHeight) / ratioWidth;
                		// The margin is converted to pixels, rounded by adding 0.5 before
                		// truncation. If the width-based height exceeds the container height less
                		// that margin, the height is capped and the width is derived back from it,
                		// so both sizes keep the ratio. For example, at 1080 px wide, density 3
                		// and case 6 (2:3, 60 px): the width is 1020 and the height 1530. In a
                		// 1200 px container the cap is 1140, so the height becomes 1140 and the
                		// width 2*1140/3 = 760.
                		if(editorActivity.tileHeight>(editorActivity.containerLayout.getHeight() - (int) (editorActivity.marginDp
								* editorActivity.displayMetrics.density + 0.5f))){
                			editorActivity.tileHeight = editorActivity.containerLayout.getHeight() - (int) (editorActivity.marginDp
    								* editorActivity.displayMetrics.density + 0.5f);
                			editorActivity.tileWidth = (ratioWidth * editorActivity.tileHeight) / ratioHeight;
                		}
                        if(isCancelled())
                        {
                            return 0;
                        } else{
                        	editorActivity.updateFrameSize();
                            if(isCancelled())
                            {
                                return 0;
                            }
                        }
                    }
            } else if(integers[0] == 2)
            { 
                // Numbers above the count in the number_of_filter string resource get an
                // unfiltered copy, as do 0 and unlisted values.
                if(integers[1]>Integer.valueOf(editorActivity.getString(R.string.number_of_filter)))
                {
                	editorActivity.copyBitmap = Bitmap.createBitmap(editorActivity.sourceBitmap);
                } else {
                    switch(integers[1])
                {
                default:
                	editorActivity.copyBitmap = Bitmap.createBitmap(editorActivity.sourceBitmap);
                    break;

                case 0:
                	editorActivity.copyBitmap = Bitmap.createBitmap(editorActivity.sourceBitmap);
                    break;

                case 1:
                	editorActivity.copyBitmap = ImageFilters.applyToa(editorActivity.sourceBitmap);
                    break;

                case 2:
                	editorActivity.copyBitmap = ImageFilters.applyPrime(editorActivity.sourceBitmap, 80D);
                    break;

                case 3:
                	// Cases 3 and 20 pass the source to the same helper, differing only in the
                	// integer argument.
                	editorActivity.copyBitmap = a.a(editorActivity.sourceBitmap, 17);
                    break;

                case 4:
                	editorActivity.copyBitmap = ImageFilters.applyHdr(editorActivity.sourceBitmap);
                    break;

                case 5:
                	editorActivity.copyBitmap = ImageFilters.applySerendipity(editorActivity.sourceBitmap);
                    break;

                case 6:
                	editorActivity.copyBitmap = ImageFilters.applyNegative(editorActivity.sourceBitmap, 0.5D, 0.5D, 0.5D);
                    break;
                    
                case 7:
                	editorActivity.copyBitmap = ImageFilters.applyBokeh(editorActivity.sourceBitmap, 0.6D, 0.6D, 0.6D);
                	break;
                	
                case 8:
                	editorActivity.copyBitmap = ImageFilters.applyGrayscale(editorActivity.sourceBitmap, 5);
                	break;
                case 9:
                	// Cases 9 to 13 make the same tint call, each with a different color resource.
                	editorActivity.copyBitmap = ImageFilters.applyTint(editorActivity.sourceBitmap, editorActivity.getResources().getColor(R.color.Beige));
                	break;
                case 10:
                	editorActivity.copyBitmap = ImageFilters.applyTint(editorActivity.sourceBitmap, editorActivity.getResources().getColor(R.color.Bisque));
                	break;
                case 11:
                	editorActivity.copyBitmap = ImageFilters.applyTint(editorActivity.sourceBitmap, editorActivity.getResources().getColor(R.color.DarkSeaGreen));
                	break;
                case 12:
                	editorActivity.copyBitmap = ImageFilters.applyTint(editorActivity.sourceBitmap, editorActivity.getResources().getColor(R.color.BurlyWood));
                	break;
                case 13:
                	editorActivity.copyBitmap = ImageFilters.applyTint(editorActivity.sourceBitmap, editorActivity.getResources().getColor(R.color.DarkKhaki));
                	break;
                	
                case 14:
                	// Cases 14 and 16 make the same distortion call with different parameters.
                	editorActivity.copyBitmap = ImageFilters.applyDistortion(editorActivity.sourceBitmap, 2, 0.5f);
                	break;

                case 15:
                	editorActivity.copyBitmap = ImageFilters.applyRotate(editorActivity.sourceBitmap, 50);
                	break;
                case 16:
                	editorActivity.copyBitmap = ImageFilters.applyDistortion(editorActivity.sourceBitmap, 3, 6.7f);
                	break;
                case 17:
                	editorActivity.copyBitmap = ImageFilters.applyBrightness(editorActivity.sourceBitmap, 1, 100D, 80D, 200D);
                	break;
                case 18:
                	editorActivity.copyBitmap = ImageFilters.applySketch(editorActivity.sourceBitmap);
                	break;
                case 19:
                	editorActivity.copyBitmap = ImageFilters.applyStrokeDraw(editorActivity.sourceBitmap);
                	break;
                case 20:
                	editorActivity.copyBitmap = a.a(editorActivity.sourceBitmap, 7);
                	break;
                }
                }
            }
        }
        // Mode 2 only refreshes the tile bitmaps and any other mode adds the tile views. A
        // cancelled mode-1 run returns 0 and still reaches showResult.
        return integers[0];
    }

    protected void showResult(Integer integer)
    {
    	if(integer == 2){
    		editorActivity.refreshTileBitmaps();
    	} else {
    		editorActivity.addTileViews();
    	}
    	// Whichever branch ran, the layout and sort view are shown and the progress bar is hidden,
    	// so the busy state always ends here.
    	editorActivity.mainLayout.setVisibility(View.VISIBLE);
    	editorActivity.sortView.setVisibility(View.VISIBLE);
    	editorActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
	protected Object doInBackground(Object... obj)
    {
        // Runs on the worker thread. The boxed mode, or 0 from a cancel check, is handed unchanged
        // to onPostExecute.
        return applyFilter((Integer[])obj);
    }

    @Override
	protected void onPostExecute(Object obj)
    {
        // Called on the UI thread with the doInBackground value, so all the view changes in
        // showResult happen on that thread.
        showResult((Integer)obj);
    }
}
