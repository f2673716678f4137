package com.cyvirel.traffic.peccancy;

import android.view.MotionEvent;
import android.view.View;

import com.cyvirel.traffic.R;

/**
 * Swaps the search button image while it is pressed.
 */
class ButtonTouchListener implements View.OnTouchListener {
	final PeccancyActivity activity;

	ButtonTouchListener(PeccancyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// A cancelled touch (e.g. the pager takes a swipe) restores the image as an up does.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundResource(R.drawable.btn_search_2);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

			v.setBackgroundResource(R.drawable.btn_search_1);
		}
		// Returning false lets the click listener still receive the tap.
		return false;
	}
}
