/*
 * Focus handler for an add-car text field that keeps the hint text R.string.clsbh out of the
 * input. Gaining focus removes text equal to the hint and turns the text black; losing focus
 * empties a blank field and sets the grey color.
 */
package com.cyvirel.traffic.peccancy;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.cyvirel.traffic.R;

class AddCarHintFocusListener implements View.OnFocusChangeListener {

	final PeccancyAddCarInfoActivity activity;

	AddCarHintFocusListener(PeccancyAddCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The cast needs this listener to be attached only to EditText views.
		EditText txtemp = (EditText) v;
		String hint = activity.getResources().getString(R.string.clsbh);
		if (hasFocus) {
			if ((txtemp.getText().toString().trim()).equals(hint)) {
				txtemp.setText("");
				txtemp.setTextColor(Color.BLACK);
			} else {
				txtemp.setTextColor(Color.BLACK);
			}
		} else {
			// A field left empty or whitespace-only is emptied, so the layout's grey hint shows again.
			if ("".equals(txtemp.getText().toString().trim())) {
				txtemp.setText("");
				txtemp.setTextColor(0xff777777);
			}
		}
	}

}
