/*
 * Serves child decor views from the caller's list; each page object is the view itself, matched by
 * identity.
 */
package com.cyvirel.traffic.road;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 我的路况的分页适配器，页面对象就是子页面的视图
 */
class RoadTabPagerAdapter extends PagerAdapter {
	final RoadMainActivity activity;
	List views;

	RoadTabPagerAdapter(RoadMainActivity activity, List list) {
		this.activity = activity;
		this.views = list;
	}

	@Override
	public int getCount() {
		// Counts the shared list, which RoadMainActivity fills with two pages.
		return views.size();
	}

	@Override
	public Object instantiateItem(View v, int index) {
		((ViewPager) v).addView((View) views.get(index), 0);
		return views.get(index);
	}

	@Override
	public void destroyItem(View v, int index, Object object) {
		((ViewPager) v).removeView((View) views.get(index));
	}

	@Override
	public boolean isViewFromObject(View v, Object object) {
		return v == object;
	}
}
