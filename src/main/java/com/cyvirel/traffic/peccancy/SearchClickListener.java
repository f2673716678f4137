/*
 * Search button of the vehicle form in PeccancyActivity. It maps the spinner position to a type
 * code and upper-cases the plate and identification number. A toast prompts for the first empty
 * one. Otherwise it opens PeccancyResultActivity with the cllx, plateNumber and sbhNumber extras
 * and request code 1.
 */
package com.cyvirel.traffic.peccancy;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyvirel.traffic.tool.ToastUtil;

class SearchClickListener implements View.OnClickListener {
	final PeccancyActivity activity;

	SearchClickListener(PeccancyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int selectedIndex = (int) activity.carTypeSpinner.getSelectedItemId();
		String carTypeCode = "";

		// map the spinner position to the vehicle type code
		if (selectedIndex == 0) {
			// Positions 0 to 4 map to fixed codes, e.g. 1 gives "01"; any other position falls
			// back to "02".
			carTypeCode = "02";
		} else if (selectedIndex == 1) {
			carTypeCode = "01";
		} else if (selectedIndex == 2) {
			carTypeCode = "17";
		} else if (selectedIndex == 3) {
			carTypeCode = "13";
		} else if (selectedIndex == 4) {
			carTypeCode = "15";
		} else {
			carTypeCode = "02";
		}

		// Upper-casing doesn't change the empty check; e.g. "ab12" is sent as "AB12", and unlike
		// the add flow no prefix is added.
		String plateNumber = activity.plateNumberEdit.getText().toString().toUpperCase();
		String sbhNumber = activity.sbhEdit.getText().toString().toUpperCase();

		if (plateNumber.equals("")) {
			activity.message = "\u8bf7\u8f93\u5165\u8f66\u724c\u53f7";
			ToastUtil.show(activity, activity.message, Toast.LENGTH_SHORT);
		} else if (sbhNumber.equals("")) {
			activity.message = "\u8bf7\u8f93\u5165\u8f66\u8f86\u8bc6\u522b\u53f7";
			ToastUtil.show(activity, activity.message, Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, PeccancyResultActivity.class);
			intent.putExtra("cllx", carTypeCode);
			intent.putExtra("plateNumber", plateNumber);
			intent.putExtra("sbhNumber", sbhNumber);
			activity.startActivityForResult(intent, 1);
		}
	}
}
