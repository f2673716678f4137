/*
 * Toggle for sending the location: when it is off, PublishBroadcastTask blanks the address,
 * longitude and latitude, and SubmitClickListener stops counting location as content.
 */
package com.cyvirel.traffic.road;

import android.view.View;

import com.cyvirel.traffic.R;

/**
 * Flips useLocation and shows its state on locationButton.
 */
class LocationToggleListener implements View.OnClickListener {
	final RoadReleaseActivity activity;
	LocationToggleListener(RoadReleaseActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View view) {
		if (activity.useLocation) {
			activity.useLocation = false;
			activity.locationButton.setBackgroundResource(R.drawable.disable);
		} else {
			activity.useLocation = true;
			activity.locationButton.setBackgroundResource(R.drawable.enable);
		}
	}
}
