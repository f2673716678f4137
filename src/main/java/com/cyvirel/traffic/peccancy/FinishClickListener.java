/*
 * Click handler that simply finishes the PeccancyActivity given at construction.
 */
package com.cyvirel.traffic.peccancy;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final PeccancyActivity activity;

	FinishClickListener(PeccancyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
