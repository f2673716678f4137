package com.cyvirel.traffic.zixun;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final ZiXunMoreActivity activity;

	RetryClickListener(ZiXunMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Hides the error text and retry button and shows progress before the reload starts.
		this.activity.errorView.setVisibility(View.GONE);
		this.activity.retryButton.setVisibility(View.GONE);
		this.activity.progressBar.setVisibility(View.VISIBLE);
		// A new Thread is built each time, since a finished Thread cannot be started again.
		this.activity.loadThread = new Thread(this.activity.loadRunnable);
		this.activity.loadThread.start();
	}
}
