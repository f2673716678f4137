/*
 * Click handler on MainMoreActivity that opens ZhangHuActivity through an explicit intent built
 * against the owning activity.
 */
package com.cyvirel.traffic;

import android.content.Intent;
import android.view.View;

class AccountClickListener implements View.OnClickListener {
	final MainMoreActivity activity;

	AccountClickListener(MainMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ZhangHuActivity.class);
		activity.startActivity(intent);
	}
}
