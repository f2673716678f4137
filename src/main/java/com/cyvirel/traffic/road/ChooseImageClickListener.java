/*
 * Opens RoadChoiceImgActivity with the shared static imagePath under the extra "uri" and waits for
 * its result with request code 1.
 */
package com.cyvirel.traffic.road;

import android.content.Intent;
import android.view.View;

class ChooseImageClickListener implements View.OnClickListener {
	final RoadReleaseActivity activity;
	ChooseImageClickListener(RoadReleaseActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View view) {
    	Intent intent = new Intent();
    	intent.setClass(activity, RoadChoiceImgActivity.class);
    	
    	intent.putExtra("uri", RoadReleaseActivity.imagePath);
    	
		activity.startActivityForResult(intent,1);	
	}
}
