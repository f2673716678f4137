package com.cyvirel.traffic.road;

import android.view.View;

import com.cyvirel.traffic.R;

/**
 * Flips useDirection and shows its state on locationButton, while the second toggle drives
 * directionButton.
 */
class ToggleFirstFlagListener implements View.OnClickListener {
	final RoadReleaseActivity activity;
	ToggleFirstFlagListener(RoadReleaseActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View view) {
		if (activity.useDirection) {
			activity.useDirection = false;
			activity.locationButton.setBackgroundResource(R.drawable.disable);
		} else {
			activity.useDirection = true;
			activity.locationButton.setBackgroundResource(R.drawable.enable);
		}
	}
}
