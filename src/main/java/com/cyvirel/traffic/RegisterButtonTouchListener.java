/*
 * Swaps the register button's background to a pressed image on touch down and back to the normal
 * image on touch up.
 */
package com.cyvirel.traffic;

import android.view.MotionEvent;
import android.view.View;

class RegisterButtonTouchListener implements View.OnTouchListener {
	final RegisterActivity activity;

	RegisterButtonTouchListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN)
			v.setBackgroundResource(R.drawable.btn_register_2);
		else if (event.getAction() == MotionEvent.ACTION_UP)
			v.setBackgroundResource(R.drawable.btn_register_1);
		// Returning false leaves the event unconsumed, so the view's click handling still runs.
		return false;
	}

}
