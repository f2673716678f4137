/*
 * Serves the NotesMainActivity pages straight from a list of views. Each page's key object is the
 * view itself: it is added to the ViewPager when instantiated and removed when destroyed. No state
 * is saved or restored.
 */
package com.cyvirel.traffic.notes;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

/**
 * 视图数据适配器
 */
public class NotesPagerAdapter extends PagerAdapter {

	/**
	 * This field is public so callers can replace entries by index; getCount follows the list's
	 * size.
	 */
	public List views;
	final NotesMainActivity activity;
	
	public NotesPagerAdapter(final NotesMainActivity activity, List views) {
		this.views = views;
		this.activity = activity;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View) views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// An identity check is enough because instantiateItem returns the very view it added.
		return view == object;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void finishUpdate(View container) { 
	}

}
