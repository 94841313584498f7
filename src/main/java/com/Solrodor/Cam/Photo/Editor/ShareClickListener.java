/*
 * On a share button click, resets the sort view and then shows a chooser of three share targets
 * with none preselected. Picks go to ShareChoiceListener and cancelling goes to
 * ShareCancelListener.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.app.AlertDialog;
import android.view.View;

class ShareClickListener implements View.OnClickListener{
	final EditorActivity activity;
	
	ShareClickListener(EditorActivity editorActivity){
		this.activity=editorActivity;
	}

	@Override
	public void onClick(View v) {
		activity.sortView.reset();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        CharSequence names[] = {"Facebook", "Twitter",
        		"Instagram"};
        builder.setSingleChoiceItems(names, -1, new ShareChoiceListener(this));
		final AlertDialog chooserDialog = builder.create();
		chooserDialog.setOnCancelListener(new ShareCancelListener(this));
		chooserDialog.show();
		
	}

}
