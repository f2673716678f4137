/*
 * Pager adapter over a list of ready-made page views. The views themselves serve as page keys:
 * each is added to the pager when instantiated and removed when destroyed. No state is saved or
 * restored.
 */
package com.cyvirel.traffic.peccancy;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

public class TabPagerAdapter extends PagerAdapter {
	final PeccancyMainActivity activity;
	public List views;

	public TabPagerAdapter(PeccancyMainActivity activity, List list) {
		this.activity = activity;
		this.views = list;
	}

	@Override
	public int getCount() {
		// The count follows the shared list, so callers that replace an entry call
		// notifyDataSetChanged, as the tab listeners do.
		return this.views.size();
	}

	@Override
	public Object instantiateItem(View v, int index) {
		((ViewPager) v).addView((View) this.views.get(index), 0);
		return this.views.get(index);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void startUpdate(View v) {
	}

	@Override
	public void destroyItem(View v, int index, Object object) {
		((ViewPager) v).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View v, Object object) {
		// This works because instantiateItem returns the view itself as the key.
		return v == object;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void finishUpdate(View v) {
	}
}
