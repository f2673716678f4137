/*
 * Opens the add-car screen with startActivityForResult and request code 0, so that the result code
 * 100 and add_tag extra the add screen sets come back to PeccancyManageActivity.
 */
package com.cyvirel.traffic.peccancy;

import android.content.Intent;
import android.view.View;

class OpenAddCarClickListener implements View.OnClickListener {
	final PeccancyManageActivity activity;

	OpenAddCarClickListener(PeccancyManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, PeccancyAddCarInfoActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
