/*
 * Keeps the cursor and tabs in step with swipes; only page selection matters, scroll events are
 * ignored.
 */
package com.cyvirel.traffic.road;

import android.support.v4.view.ViewPager;

import com.cyvirel.traffic.R;

/**
 * 翻页时移动游标、选中对应标签（由它启动该页的子页面）
 */
class RoadTabPageChangeListener implements ViewPager.OnPageChangeListener {
	final RoadMainActivity activity;

	RoadTabPageChangeListener(RoadMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Cursor x is the page index times one tab width, e.g. page 1 with 360 px tabs gives 360.
		activity.moveCursor(activity.cursorWidth * position, activity.cursorImage);
		activity.cursorX = activity.cursorWidth * position;
		activity.pageIndex = position;
		// 选中标签会触发RoadTabCheckedListener，由它启动该页，车友页第一次选中时加载
		if (position == 0) {
			// Checking the already checked button fires nothing, so a tap-driven page change does
			// not loop.
			activity.tabGroup.check(R.id.rab_road_jiaojing);
		} else {
			activity.tabGroup.check(R.id.rab_road_cheyou);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
