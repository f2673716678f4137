/*
 * Click handler that finishes RegisterActivity, so the back stack returns to the screen that
 * opened it.
 */
package com.cyvirel.traffic;

import android.view.View;

class RegisterCancelListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterCancelListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
