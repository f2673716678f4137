/*
 * Search button of the two-page query screen; it acts on the page the ViewPager shows. On page 0
 * it reads the vehicle form from child activity "A" and maps the type position to a code. It then
 * checks the plate before the identification number and opens PeccancyResultActivity for a result
 * with request code 1. On page 1 it reads getDrivingNo and getArchiveNo from child "B" and opens
 * PecDrivNoDabhResultActivity. Any other page does nothing.
 */
package com.cyvirel.traffic.peccancy;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyvirel.traffic.driver.PecDrivNoDabhActivity;
import com.cyvirel.traffic.driver.PecDrivNoDabhResultActivity;
import com.cyvirel.traffic.tool.ToastUtil;

public class SearchButtonClickListener implements View.OnClickListener {
	final PeccancyMainActivity activity;

	public SearchButtonClickListener(PeccancyMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		System.out.println("currentitem-->" + activity.viewPager.getCurrentItem());
		switch (activity.viewPager.getCurrentItem()) {
		case 0:
			// The page's activity is taken from the LocalActivityManager; page 0 is child "A",
			// a PeccancyActivity.
			PeccancyActivity carInfoActivity = (PeccancyActivity) activity.localActivityManager.getActivity("A");

			int carType = carInfoActivity.getCarTypeIndex();

			String plateNumber = carInfoActivity.getPlateNumber();

			String sbhNumber = carInfoActivity.getSbhNumber();

			String carTypeCode = "";

			// map the spinner position to the vehicle type code
			if (carType == 0) {
				carTypeCode = "02";
			} else if (carType == 1) {
				carTypeCode = "01";
			} else if (carType == 2) {
				carTypeCode = "17";
			} else if (carType == 3) {
				carTypeCode = "13";
			} else if (carType == 4) {
				carTypeCode = "15";
			} else {
				carTypeCode = "02";
			}

			// Unlike SearchClickListener, the values are used exactly as the child returns them,
			// with no upper-casing here.
			if (plateNumber.equals("")) {
				activity.tag = "\u8bf7\u8f93\u5165\u8f66\u724c\u53f7";
				ToastUtil.show(activity, activity.tag, Toast.LENGTH_SHORT);
			} else if (sbhNumber.equals("")) {
				activity.tag = "\u8bf7\u8f93\u5165\u8f66\u8f86\u8bc6\u522b\u53f7";
				ToastUtil.show(activity, activity.tag, Toast.LENGTH_SHORT);
			} else {
				Intent intent = new Intent();
				intent.setClass(activity, PeccancyResultActivity.class);
				intent.putExtra("cllx", carTypeCode);
				intent.putExtra("plateNumber", plateNumber);
				intent.putExtra("sbhNumber", sbhNumber);
				activity.startActivityForResult(intent, 1);
			}
			break;
		case 1:
			PecDrivNoDabhActivity driverInfoActivity = (PecDrivNoDabhActivity) activity.localActivityManager.getActivity("B");
			String jszh = driverInfoActivity.getDrivingNo();
			String dabh = driverInfoActivity.getArchiveNo();
			// validator turns false at the first empty field, and tag then holds the one prompt to
			// show.
			boolean validator = true;

			if (jszh.equals("")) {
				validator = false;
				activity.tag = "\u8bf7\u8f93\u5165\u9a7e\u9a76\u8bc1\u53f7";
			} else if (dabh.equals("")) {
				validator = false;
				activity.tag = "\u8bf7\u8f93\u5165\u6863\u6848\u53f7";
			}

			if (validator) {
				// The screen's own intent is reused, so any extras it arrived with travel along
				// with jszh and dabh.
				Intent intent = activity.getIntent();
				intent.putExtra("jszh", jszh);
				intent.putExtra("dabh", dabh);
				intent.setClass(activity, PecDrivNoDabhResultActivity.class);
				// It uses plain startActivity, so, unlike page 0, no result comes back.
				activity.startActivity(intent);
			} else {
				ToastUtil.show(activity, activity.tag, Toast.LENGTH_SHORT);
			}
			break;
		}
	}

}
