package com.cyvirel.traffic.road;

import android.view.View;

import com.cyvirel.traffic.R;

/**
 * Flips useLocation and shows its state on directionButton, the reverse pairing of the first
 * toggle.
 */
class ToggleSecondFlagListener implements View.OnClickListener {
	final RoadReleaseActivity activity;
	ToggleSecondFlagListener(RoadReleaseActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View view) {
		if (activity.useLocation) {
			activity.useLocation = false;
			activity.directionButton.setBackgroundResource(R.drawable.disable);
		} else {
			activity.useLocation = true;
			activity.directionButton.setBackgroundResource(R.drawable.enable);
		}
	}
	
}
