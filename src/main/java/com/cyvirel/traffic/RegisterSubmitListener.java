/*
 * Click handler that runs RegisterActivity's submit task on a new background thread for each
 * click.
 */
package com.cyvirel.traffic;

import android.view.View;

class RegisterSubmitListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterSubmitListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Thread thread = new Thread(activity.submitTask);
		thread.start();
	}
}
