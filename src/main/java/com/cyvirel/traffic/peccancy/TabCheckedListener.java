/*
 * Tab handler for the query screen's radio buttons. Checking the car or driver button records the
 * page index and calls startChildActivity for child "A" or "B" with its intent. It then puts the
 * returned view into pageViews, refreshes the pager adapter, moves the pager and highlights the
 * tab.
 */
package com.cyvirel.traffic.peccancy;

import android.widget.RadioGroup;

import com.cyvirel.traffic.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final PeccancyMainActivity activity;

	TabCheckedListener(PeccancyMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rab_peccancy_car:
			activity.pageIndex = 0;
			activity.pageViews.set(0, activity.startChildActivity("A", activity.carIntent));
			activity.pagerAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(0);
			activity.highlightTab(activity.carTab);
			break;
		case R.id.rab_peccancy_driver:
			activity.pageIndex = 1;
			activity.pageViews.set(1, activity.startChildActivity("B", activity.driverIntent));
			activity.pagerAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(1);
			activity.highlightTab(activity.driverTab);
			break;
		}
	}
}
