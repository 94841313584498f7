/*
 * Handles a pick in the share chooser, where items 0, 1 and 2 each map to one sharing app. If that
 * app is installed, the progress bar is shown and the image is saved with saveImage(true). The
 * image is kept in shareFile and passed to shareImage with a target key and a one-space caption.
 * If the app is not installed, a non-cancelable alert says so.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class ShareChoiceListener implements DialogInterface.OnClickListener {
	final ShareClickListener shareListener;
	ShareChoiceListener(ShareClickListener shareClickListener){
		this.shareListener = shareClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The counter only advances when no share starts: an app that is not installed or an index
		// outside 0 to 2. A started share leaves the count unchanged.
		boolean incrementActionCount=false;
		switch (which) {
		case 0:
			if(shareListener.activity.isFacebookInstalled(shareListener.activity)){
				shareListener.activity.progressBar.setVisibility(View.VISIBLE);
				shareListener.activity.shareFile = shareListener.activity.saveImage(true);
				shareListener.activity.shareImage("facebook", shareListener.activity.shareFile, " ");
			}
			else{
				AlertDialog.Builder builder = new AlertDialog.Builder(shareListener.activity);
				builder.setMessage(shareListener.activity.getString(R.string.fb_not_installed)).setCancelable(false)
				.setPositiveButton(R.string.ok, new FacebookDialogDismissListener(this));
				builder.create().show();
				incrementActionCount = true;
			}
			break;
		case 1:
			if(shareListener.activity.isTwitterInstalled(shareListener.activity)){
				shareListener.activity.progressBar.setVisibility(View.VISIBLE);
				shareListener.activity.shareFile = shareListener.activity.saveImage(true);
				shareListener.activity.shareImage("twi", shareListener.activity.shareFile, " ");
			}
			else{
				AlertDialog.Builder builder = new AlertDialog.Builder(shareListener.activity);
				builder.setMessage(shareListener.activity.getString(R.string.twitter_not_installed)).setCancelable(false)
				.setPositiveButton(R.string.ok, new TwitterDialogDismissListener(this));
				builder.create().show();
				incrementActionCount = true;
			}
			break;
		case 2:
			if(shareListener.activity.isInstagramInstalled(shareListener.activity)){
				shareListener.activity.progressBar.setVisibility(View.VISIBLE);
				shareListener.activity.shareFile = shareListener.activity.saveImage(true);
				shareListener.activity.shareImage("insta", shareListener.activity.shareFile, " ");
			}
			else{
				AlertDialog.Builder builder = new AlertDialog.Builder(shareListener.activity);
				builder.setMessage(shareListener.activity.getString(R.string.instagram_not_installed)).setCancelable(false)
				.setPositiveButton(R.string.ok, new InstagramDialogDismissListener(this));
				builder.create().show();
				incrementActionCount = true;
			}
			break;
		default:
			incrementActionCount = true;
			break;
		}
		// Single-choice lists do not close on a tap, so the chooser is dismissed here after the
		// first pick, whatever branch ran.
		dialog.dismiss();
		if(incrementActionCount){
			shareListener.activity.interstitialHelper.showInterstitial(MainActivity.incrementActionCount());
		}
	}

}
