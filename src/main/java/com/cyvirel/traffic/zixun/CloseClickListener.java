/*
 * Click handler that closes the given ZiXunMoreActivity by calling finish when its view is tapped.
 */
package com.cyvirel.traffic.zixun;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ZiXunMoreActivity activity;

	CloseClickListener(ZiXunMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
