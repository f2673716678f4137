package com.cyvirel.traffic;

import android.widget.Toast;

/**
 * Shows whatever activity.message holds when the handler runs it.
 */
class RegisterToastTask implements Runnable {
	final RegisterActivity activity;

	RegisterToastTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, activity.message, Toast.LENGTH_SHORT).show();
	}
}
