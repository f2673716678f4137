package com.cyvirel.traffic.peccancy;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.cyvirel.traffic.R;

/**
 * Emulates hint text: the R.string.clsbh text sits in the field in grey until the field gains
 * focus.
 */
class SearchHintFocusListener implements View.OnFocusChangeListener {

	final PeccancyActivity activity;

	SearchHintFocusListener(PeccancyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		EditText txtemp = (EditText) v;
		String hint = activity.getResources().getString(R.string.clsbh);
		if (hasFocus) {
			// Only the exact hint text is cleared; any text the user typed is kept and just turned
			// black.
			if ((txtemp.getText().toString().trim()).equals(hint)) {
				txtemp.setText("");
				txtemp.setTextColor(Color.BLACK);
			} else {
				txtemp.setTextColor(Color.BLACK);
			}
		} else {
			// An empty or whitespace-only field gets the hint back when focus leaves.
			if ("".equals(txtemp.getText().toString().trim())) {
				txtemp.setText(hint);
				txtemp.setTextColor(0xff777777);
			}
		}
	}
}
