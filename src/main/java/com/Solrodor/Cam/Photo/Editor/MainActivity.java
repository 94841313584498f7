/*
 * Start screen whose gallery and camera buttons lead to the editor. onCreate records the external
 * storage state, hides the title and both buttons, and attaches their touch listeners. Once the
 * window has focus it shows them and lays them out from the screen size. The static action counter
 * is shared with the share listeners, which pass each new count to the interstitial helper.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Solrodor.Cam.Photo.Editor.util.InterstitialHelper;

public class MainActivity extends Activity {
	InterstitialHelper interstitialHelper;
	String storageState;
	/**
	 * Static, so it lasts as long as the process, across activity instances.
	 */
	public static int actionCount=0;
	ImageView titleImage, galleryButton, cameraButton;
	LinearLayout bottomContainer;
	
	/**
	 * Adds one before returning, so the first call returns 1.
	 */
	public static int incrementActionCount(){
		actionCount++;
		return actionCount;
	}
	
	public static boolean hasCamera(Context context){
		return context.getPackageManager()
		    .hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}
	
	@Override
	public void onBackPressed() {
		// Releases the interstitial before leaving the screen.
		interstitialHelper.release();
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		interstitialHelper = new InterstitialHelper(this);
		storageState = Environment.getExternalStorageState();
		titleImage = (ImageView) findViewById(R.id.titleI);
		titleImage.setVisibility(ImageView.INVISIBLE);
		galleryButton = (ImageView) findViewById(R.id.galeryI);
		galleryButton.setVisibility(ImageView.INVISIBLE);
		cameraButton = (ImageView) findViewById(R.id.cameraI);
		cameraButton.setVisibility(ImageView.INVISIBLE);
		bottomContainer = (LinearLayout) findViewById(R.id.bottomContainerL);
		galleryButton.setOnTouchListener(new GalleryButtonTouchListener(this));
		cameraButton.setOnTouchListener(new CameraButtonTouchListener(this));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			float screenWidth = metrics.widthPixels;
			float screenHeight = metrics.heightPixels;
			titleImage.setVisibility(ImageView.VISIBLE);
			galleryButton.setVisibility(ImageView.VISIBLE);
			cameraButton.setVisibility(ImageView.VISIBLE);
			int height;
			// The title keeps a 720:920 width-to-height ratio at full screen width, so a 1080 px
			// wide screen gives 1080/720*920 = 1380 px.
			int titleHeight = (int)(screenWidth/720f*920f);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)screenWidth, titleHeight);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		    params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);			
			titleImage.setLayoutParams(params);
			// The bottom margin is half the height left below the title minus half a button
			// height. For example, with a 1920 px screen, a 1380 px title and a 200 px button:
			// 540/2 - 100 = 170 px.
			height = (int)(screenHeight-titleHeight)/2;
			height-=(galleryButton.getHeight()/2);
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// When the computed margin is zero or negative, none is applied.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);			
			if(height>0) {
				params.setMargins(0, 0, 0, height);
			}
			bottomContainer.setLayoutParams(params);
		}
		super.onWindowFocusChanged(hasFocus);
	}
	
}
