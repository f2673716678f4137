/*
 * Shows the current directionText and rotatedDrawable in their views; because it touches views, it
 * must run on the UI thread.
 */
package com.cyvirel.traffic.road;

class ReleaseUiUpdateTask implements Runnable {
	final RoadReleaseActivity activity;
	ReleaseUiUpdateTask(RoadReleaseActivity a) {
		activity = a;
	}
	@Override
	public void run() {
		activity.directionView.setText(activity.directionText);
		activity.arrowView.setImageDrawable(activity.rotatedDrawable);
	}
}
