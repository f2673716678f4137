package com.cyvirel.traffic.road;

import android.view.View;

/**
 * Posted to the UI thread by a list's fetch task, which runs on a worker thread: shows the
 * progress bar.
 */
class ProgressShowTask implements Runnable {
	final View progressBar;

	ProgressShowTask(View progressBar) {
		this.progressBar = progressBar;
	}

	public void run() {
		progressBar.setVisibility(View.VISIBLE);
	}
}
