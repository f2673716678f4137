/*
 * Retry button on the audit screen: it hides the error text and the button, shows progress, and
 * starts the activity's loadTask on a new thread.
 */
package com.cyvirel.traffic.road;

import android.view.View;

class RoadShenHeRetryClickListener implements View.OnClickListener {
	final RoadShenHeActivity activity;

	RoadShenHeRetryClickListener(RoadShenHeActivity owner) {
		this.activity = owner;
	}

	public void onClick(View v) {
		activity.statusText.setVisibility(View.GONE);
		activity.retryButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		new Thread(activity.loadTask).start();
	}
}
