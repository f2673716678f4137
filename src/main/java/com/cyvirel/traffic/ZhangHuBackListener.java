/*
 * Click handler that finishes ZhangHuActivity, returning to the screen beneath it on the back
 * stack.
 */
package com.cyvirel.traffic;

import android.view.View;

class ZhangHuBackListener implements View.OnClickListener {
	final ZhangHuActivity activity;

	ZhangHuBackListener(ZhangHuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
