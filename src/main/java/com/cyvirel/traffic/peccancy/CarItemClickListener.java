/*
 * Handles a tap on a saved-vehicle row. It reads the type, identification number and plate from
 * the row's text views and opens PeccancyResultActivity with them as the cllx, sbhNumber and
 * plateNumber extras.
 */
package com.cyvirel.traffic.peccancy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvirel.traffic.R;

class CarItemClickListener implements AdapterView.OnItemClickListener {
	final PeccancyActivity activity;

	CarItemClickListener(PeccancyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView itemClickAdapterView, View itemSelectedItemView, int itemSelectedPosition,
                            long itemSelectedId) {
		TextView typeView = (TextView) itemSelectedItemView.findViewById(R.id.Text_peccancy_carinfo_style_type);
		TextView carNoView = (TextView) itemSelectedItemView.findViewById(R.id.Text_peccancy_carinfo_style_carno);
		// The plate is read as a String so it can be cut, while type and number go into the intent
		// as the CharSequence from getText().
		String plateText = ((TextView) itemSelectedItemView.findViewById(R.id.Text_peccancy_carinfo_style_plateno)).getText()
				.toString();
		Intent itemSelectedIntent = new Intent();
		itemSelectedIntent.putExtra("cllx", typeView.getText());
		itemSelectedIntent.putExtra("sbhNumber", carNoView.getText());
		// the shown plate starts with a two-character region prefix
		itemSelectedIntent.putExtra("plateNumber", plateText.substring(2, plateText.length()));

		System.out.println(carNoView.getText());
		itemSelectedIntent.setClass(activity, PeccancyResultActivity.class);
		// It starts with startActivity, so, unlike a search from the form, no result comes back.
		activity.startActivity(itemSelectedIntent);
	}
}
