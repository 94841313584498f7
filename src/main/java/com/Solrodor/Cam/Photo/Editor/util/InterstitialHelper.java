/*
 * Starts loading one interstitial as soon as it is built. showInterstitial shows it only when the
 * caller's count is a multiple of ACTIONS_PER_AD and loading has finished; after release nothing
 * shows.
 */
package com.Solrodor.Cam.Photo.Editor.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows an interstitial ad every fifth user action, when one is loaded.
 */
public class InterstitialHelper {
	static final int ACTIONS_PER_AD = 5;
	private InterstitialAd interstitial;

	public InterstitialHelper(Context context) {
		interstitial = new InterstitialAd(context);
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	public void showInterstitial(int actionCount) {
		// A count of 0 also passes the modulo test, as do 5, 10 and 15.
		if (interstitial != null && actionCount % ACTIONS_PER_AD == 0 && interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	public void release() {
		interstitial = null;
	}
}
