/*
 * Handles the start image on the guide's last page: it saves that the first launch is done, then
 * opens the startup screen and finishes the guide.
 */
package com.cyvirel.traffic.guide;

import android.view.View;

class StartButtonListener implements View.OnClickListener {
	
	final GuidePagerAdapter adapter;

	StartButtonListener(GuidePagerAdapter guidePagerAdapter) {
		this.adapter = guidePagerAdapter;
	}

	@Override
	public void onClick(View view) {
		this.adapter.markFirstLaunchDone();
		this.adapter.startFirstActivity();
	}
}
