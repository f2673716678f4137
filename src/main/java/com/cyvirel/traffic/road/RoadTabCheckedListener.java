/*
 * Handles a radio check by updating pageIndex, refreshing that page's view in the shared list,
 * moving the pager and recolouring the tabs.
 */
package com.cyvirel.traffic.road;

import android.widget.RadioGroup;

import com.cyvirel.traffic.R;

/**
 * 点标签（或翻页选中标签）时启动该页的子页面并翻到该页；车友页第一次选中时加载
 */
class RoadTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final RoadMainActivity activity;

	RoadTabCheckedListener(RoadMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rab_road_jiaojing:
			activity.pageIndex = 0;
			activity.pageViews.set(0, activity.startChildActivity("A", activity.jiaoJingIntent));
			activity.viewPager.setCurrentItem(0);
			activity.highlightTab(activity.jiaoJingTab);
			break;
		case R.id.rab_road_cheyou:
			activity.pageIndex = 1;
			// The cast on the next line holds because child "B" was started from cheYouIntent;
			// loadOnce fetches on the first selection only.
			activity.pageViews.set(1, activity.startChildActivity("B", activity.cheYouIntent));
			((RoadCheYouActivity) activity.localActivityManager.getActivity("B")).loadOnce();
			activity.viewPager.setCurrentItem(1);
			activity.highlightTab(activity.cheYouTab);
			break;
		}
	}
}
