/*
 * Click handler that finishes the PeccancyManageActivity it holds.
 */
package com.cyvirel.traffic.peccancy;

import android.view.View;

class ManageBackClickListener implements View.OnClickListener {
	final PeccancyManageActivity activity;

	ManageBackClickListener(PeccancyManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
