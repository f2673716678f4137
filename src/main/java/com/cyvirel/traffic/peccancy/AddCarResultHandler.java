/*
 * Runs on the UI thread after an add attempt. On success it shows a toast, sets
 * PeccancyActivity.retryPending and finishes with code 100 and add_tag "true". On failure it
 * toasts activity.message and enables the add button again.
 */
package com.cyvirel.traffic.peccancy;

import android.content.Intent;
import android.widget.Toast;

import com.cyvirel.traffic.tool.ToastUtil;

class AddCarResultHandler implements Runnable {
	final PeccancyAddCarInfoActivity activity;

	AddCarResultHandler(PeccancyAddCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.added) {

			ToastUtil.show(activity, "\u6dfb\u52a0\u8f66\u8f86\u6210\u529f", Toast.LENGTH_SHORT);
			PeccancyActivity.retryPending = true;

			Intent intent = new Intent();
			intent.putExtra("add_tag", "true");
			activity.setResult(100, intent);
			activity.finish();
		} else {

			// On failure the screen stays open and message holds the reason.
			ToastUtil.show(activity, activity.message, Toast.LENGTH_SHORT);
			activity.addButton.setEnabled(true);
		}
	}
}
