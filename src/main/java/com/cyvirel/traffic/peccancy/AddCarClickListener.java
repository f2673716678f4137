/*
 * Checks the add-car form and starts the background add. The spinner position becomes a type code
 * and both inputs are upper-cased. An empty plate or identification number shows a toast and stops
 * there. Otherwise the plate gets its prefix, the button is disabled and activity.addTask runs on
 * a new thread.
 */
package com.cyvirel.traffic.peccancy;

import android.view.View;
import android.widget.Toast;

import com.cyvirel.traffic.tool.ToastUtil;

class AddCarClickListener implements View.OnClickListener {
	final PeccancyAddCarInfoActivity activity;

	AddCarClickListener(PeccancyAddCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.carTypeCode = "";
		activity.plateNumber = "";
		activity.carNoText = "";

		// map the spinner position to the vehicle type code
		int lb = (int) activity.carTypeSpinner.getSelectedItemId();
		// Positions 0 to 4 give fixed codes, e.g. position 2 gives "17"; any other position falls
		// back to "02", the same code as position 0.
		if (lb == 0) {
			activity.carTypeCode = "02";
		} else if (lb == 1) {
			activity.carTypeCode = "01";
		} else if (lb == 2) {
			activity.carTypeCode = "17";
		} else if (lb == 3) {
			activity.carTypeCode = "13";
		} else if (lb == 4) {
			activity.carTypeCode = "15";
		} else {
			activity.carTypeCode = "02";
		}

		activity.plateNumber = activity.plateNumberEdit.getText().toString().toUpperCase();
		activity.carNoText = activity.sbhEdit.getText().toString().toUpperCase();

		// The plate is checked before the identification number, so with both empty only the plate
		// prompt shows.
		if (activity.plateNumber.equals("")) {
			activity.message = "\u8bf7\u8f93\u5165\u8f66\u724c\u53f7";
			ToastUtil.show(activity, activity.message, Toast.LENGTH_SHORT);
		} else if (activity.carNoText.equals("")) {
			activity.message = "\u8bf7\u8f93\u5165\u8f66\u8f86\u8bc6\u522b\u53f7";
			ToastUtil.show(activity, activity.message, Toast.LENGTH_SHORT);
		} else {
			// The prefix is added only after the empty checks, so they see the user's text alone;
			// e.g. input "ab123" is sent as the prefix followed by "AB123".
			activity.plateNumber = "\u9c81C" + activity.plateNumber;
			// The button stays off while the add runs; AddCarResultHandler turns it on again after a
			// failure.
			v.setEnabled(false);
			new Thread(activity.addTask).start();
		}
	}
}
