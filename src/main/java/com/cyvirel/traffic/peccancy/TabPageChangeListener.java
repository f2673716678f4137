/*
 * Keeps the tab bar in step with ViewPager swipes. Each selected page moves the cursor image,
 * resumes the child activities, checks the matching radio button and rebuilds that page's view
 * through startChildActivity.
 */
package com.cyvirel.traffic.peccancy;

import android.support.v4.view.ViewPager;

import com.cyvirel.traffic.R;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final PeccancyMainActivity activity;

	public TabPageChangeListener(PeccancyMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// The cursor moves only for positions below tabCount; e.g. with cursorWidth 120, page 1
		// slides it from cursorX to 120, which becomes the new cursorX.
		if (position < activity.tabCount) {
			activity.moveCursor(activity.cursorX, activity.cursorWidth * position, 0.0F, 0.0F, activity.cursorImage);
			activity.cursorX = activity.cursorWidth * position;
		}
		activity.localActivityManager.dispatchResume();
		switch (position) {
		case 0:
			activity.pageIndex = 0;
			activity.tabGroup.check(R.id.rab_peccancy_car);
			activity.pageViews.set(0, activity.startChildActivity("A", activity.carIntent));
			activity.pagerAdapter.notifyDataSetChanged();
			break;
		case 1:
			activity.pageIndex = 1;
			activity.tabGroup.check(R.id.rab_peccancy_driver);
			activity.pageViews.set(1, activity.startChildActivity("B", activity.driverIntent));
			activity.pagerAdapter.notifyDataSetChanged();
			break;
		// Page 2 loads child "C" but checks the driver button and sends the pager back to page 1.
		case 2:
			activity.pageIndex = 2;
			activity.tabGroup.check(R.id.rab_peccancy_driver);
			activity.pageViews.set(2, activity.startChildActivity("C", activity.noneIntent));
			activity.pagerAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(1);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
