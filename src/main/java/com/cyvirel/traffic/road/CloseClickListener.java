/*
 * Closes the owning RoadReleaseActivity when the attached view is clicked.
 */
package com.cyvirel.traffic.road;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final RoadReleaseActivity activity;
	CloseClickListener(RoadReleaseActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
