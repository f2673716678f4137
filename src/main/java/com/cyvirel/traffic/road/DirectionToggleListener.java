/*
 * Toggle for sending the driving direction: when it is off, PublishBroadcastTask blanks
 * directionText, and SubmitClickListener no longer counts direction as content.
 */
package com.cyvirel.traffic.road;

import android.view.View;

import com.cyvirel.traffic.R;

/**
 * Flips useDirection and shows its state on directionButton.
 */
class DirectionToggleListener implements View.OnClickListener {
	final RoadReleaseActivity activity;
	DirectionToggleListener(RoadReleaseActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View view) {
		if (activity.useDirection) {
			activity.useDirection = false;
			activity.directionButton.setBackgroundResource(R.drawable.disable);
		} else {
			activity.useDirection = true;
			activity.directionButton.setBackgroundResource(R.drawable.enable);
		}
	}
	
}
