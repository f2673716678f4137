package com.cyvirel.traffic.peccancy;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.cyvirel.traffic.R;

/**
 * Keeps the grey hint (the layout's R.string.clsbh) out of the input: the hint text is cleared on
 * focus, and a blank field is emptied so the hint shows.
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
			// An empty or whitespace-only field is emptied when focus leaves, so the hint shows again.
			if ("".equals(txtemp.getText().toString().trim())) {
				txtemp.setText("");
				txtemp.setTextColor(0xff777777);
			}
		}
	}
}
