/*
 * Pages a list of ready-made Views in a ViewPager. Each page object is its View itself, so
 * isViewFromObject compares them by identity. The views list must be assigned before the pager
 * calls getCount. Page state is neither saved nor restored.
 */
package com.cyvirel.traffic.road;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class PhotoPagerAdapter extends android.support.v4.view.PagerAdapter {
	public List views;
	
	@Override
	public void startUpdate(View container) {
		
	}
	
	// 页面数量
	@Override
	public int getCount() {
		return views.size();
	}
	
	// 加入并返回该位置的页面
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position),0);
		return views.get (position);
	}
	
	// 移除该位置的页面
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View)views.get(position));
	}
	
	// 页面对象即其视图本身
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}
	
	// 不保存状态
	@Override
	public Parcelable saveState() {
		return null;
	}
	
	@Override
	public void finishUpdate(View container) {
		
	}
}
