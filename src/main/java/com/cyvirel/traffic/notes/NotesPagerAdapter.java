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
	 * Page views indexed by pager position; the tab listeners replace entries in this list in
	 * place.
	 */
	public List views;
	final NotesMainActivity activity;
	
	public NotesPagerAdapter(final NotesMainActivity activity, List views) {
		this.views = views;
		this.activity = activity;
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager)arg0).removeView((View) views.get(arg1));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager)arg0).addView((View) views.get(arg1), 0);
		return views.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The page key is the view itself, so a plain identity check is enough.
		return arg0 == arg1;
	}

	@Override
	public void startUpdate(View arg0) {
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, so the pager rebuilds its pages from views when it is restored.
		return null;
	}

	@Override
	public void finishUpdate(View arg0) { 
	}

}
