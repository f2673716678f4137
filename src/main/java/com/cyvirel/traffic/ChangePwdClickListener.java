/*
 * Starts ChangePwdTask on a fresh thread for each click, and holds the ChangePwdToastTask that
 * this task posts to the activity's handler.
 */
package com.cyvirel.traffic;

import android.view.View;

class ChangePwdClickListener implements View.OnClickListener {
	final ChangePwdActivity activity;
	Runnable submitTask;
	Runnable toastTask;

	ChangePwdClickListener(ChangePwdActivity activity) {
		this.activity = activity;
		submitTask = new ChangePwdTask(this);
		toastTask = new ChangePwdToastTask(this);
	}

	@Override
	public void onClick(View v) {
		Thread thread = new Thread(submitTask);
		thread.start();
	}
}
