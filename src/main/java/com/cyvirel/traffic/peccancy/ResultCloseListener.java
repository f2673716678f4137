package com.cyvirel.traffic.peccancy;

import android.content.Intent;
import android.view.View;

/**
 * Closes the result screen and reports whether the car was added, so the caller can decide
 * whether to refresh.
 */
class ResultCloseListener implements View.OnClickListener {
	final PeccancyResultActivity activity;

	ResultCloseListener(PeccancyResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("refresh", activity.carAdded);
		// Result code 1 is what the caller receives in its onActivityResult.
		activity.setResult(1, intent);
		activity.finish();
	}
}
