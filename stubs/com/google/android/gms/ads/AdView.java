// Stand-in for Google Play services' banner ad view: ads are a service that can't be had here.
// A plain empty view that the layouts inflate; loadAd has no ad network to ask, so nothing shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The library requests an ad here.
	 */
	public void loadAd(AdRequest request) {
	}

	/** Shows no ad, so it takes no height. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}
}
