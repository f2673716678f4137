/*
 * Cancel button of the add-car screen: it finishes that screen with result code 100 and add_tag
 * "false", the same code AddCarResultHandler returns with "true" on success.
 */
package com.cyvirel.traffic.peccancy;

import android.content.Intent;
import android.view.View;

class AddCarCancelListener implements View.OnClickListener {
	final PeccancyAddCarInfoActivity activity;

	AddCarCancelListener(PeccancyAddCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("add_tag", "false");
		activity.setResult(100, intent);
		activity.finish();
	}
}
