/*
 * Finishes the owning RoadShenHeActivity whenever the view this listener is attached to is
 * clicked.
 */
package com.cyvirel.traffic.road;

import android.view.View;

class ActivityFinishClickListener implements View.OnClickListener {
	final RoadShenHeActivity activity;

	ActivityFinishClickListener(RoadShenHeActivity owner) {
		this.activity = owner;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
