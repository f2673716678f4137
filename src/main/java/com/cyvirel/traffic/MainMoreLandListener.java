/*
 * Opens the login screen by retargeting the More activity's own starting intent to LandActivity.
 * Any extras on that intent go along, and the intent object itself is changed.
 */
package com.cyvirel.traffic;

import android.content.Intent;
import android.view.View;

class MainMoreLandListener implements View.OnClickListener{
	final MainMoreActivity activity;
	MainMoreLandListener(MainMoreActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = activity.getIntent();
		intent.setClass(activity, LandActivity.class);
		activity.startActivity(intent);
	}
}
