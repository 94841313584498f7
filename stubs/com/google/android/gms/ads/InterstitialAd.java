// Stand-in for Google Play services' interstitial ad: ads are a service that can't be had here.
// With no ad network, no ad is ever loaded, so show is never reached.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * The library gives true once loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
