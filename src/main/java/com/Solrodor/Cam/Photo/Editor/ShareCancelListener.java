/*
 * When the share chooser is cancelled, for example with the back key, the action count goes up and
 * the new count is passed to the interstitial helper.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnCancelListener{
	
	final ShareClickListener shareListener;
	
	ShareCancelListener(ShareClickListener shareClickListener){
		this.shareListener = shareClickListener;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		shareListener.activity.interstitialHelper.showInterstitial(MainActivity.incrementActionCount());
	}

}
