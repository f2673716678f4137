/*
 * UI-thread refresh after CarListLoader. It hides the progress view and shows the server message
 * when the status is "false". It shows a fixed notice when no records came back, and hides the
 * text otherwise.
 */
package com.cyvirel.traffic.peccancy;

import android.view.View;

import com.cyvirel.traffic.tool.CarInfoHandler;

class CarListStateUpdater implements Runnable {
	final PeccancyManageActivity activity;

	CarListStateUpdater(PeccancyManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressLayout.setVisibility(View.GONE);

		// A missing status falls through to the list checks, as CarListLoader skips a null status.
		if ("false".equals(CarInfoHandler.result.getStatus())) {

			activity.resultText.setVisibility(View.VISIBLE);
			activity.resultText.setText(CarInfoHandler.result.getMessage());
		} else if (CarInfoHandler.records.size() == 0) {

			// This is also reached for an empty list when the status was null.
			activity.resultText.setVisibility(View.VISIBLE);
			activity.resultText.setText("\u60a8\u8fd8\u672a\u6ce8\u518c\u4efb\u4f55\u8f66\u8f86");
		} else {
			activity.resultText.setVisibility(View.GONE);
		}
	}
}
