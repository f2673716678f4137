package com.cyvirel.traffic.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.cyvirel.traffic.FirstActivity;
import com.cyvirel.traffic.R;

import java.util.List;

/**
 * Pager for the guide screens; each element of pages must be a View, since it is cast to View when
 * added and removed.
 */
public class GuidePagerAdapter extends PagerAdapter {
	
	private List pages;
	private Activity activity;
	
	public GuidePagerAdapter(List pages, Activity activity) {
		this.pages = pages;
		this.activity = activity;
	}
	
	/**
	 * The main screen is reached through the startup screen (version, base folder, update check),
	 * as on every later launch.
	 * Finishing the guide keeps it out of the back stack, so back from the main screen does not
	 * return here.
	 */
	final void startFirstActivity() {
		Intent intent = new Intent(this.activity, FirstActivity.class);
		this.activity.startActivity(intent);
		
		// finish guide activity
		this.activity.finish();
	}
	
	/**
	 * Clears the first-launch flag in first_pref; commit writes synchronously, so the flag is
	 * saved before the main screen starts.
	 */
	final void markFirstLaunchDone() {
		SharedPreferences preferences = this.activity.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// 存入数据
		editor.putBoolean("isFirstIn", false);
		// 提交修改
		editor.commit();		
	}

	@Override
	public int getCount() {
		// A null page list shows zero pages.
		return this.pages != null ? this.pages.size() : 0;
	}
	
	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView((View) this.pages.get(arg1), 0);
		// Only the last page gets the start listener, so the start button is looked up on the
		// pager once that page is added.
		if(arg1 == this.pages.size() - 1) {
			ImageView startImageView = (ImageView) arg0.findViewById(R.id.iv_start_weibo);
			startImageView.setOnClickListener(new StartButtonListener(this));
		}
		return this.pages.get(arg1);
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}
	
	@Override
	public void startUpdate(View arg0) {
		
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) this.pages.get(arg1));
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Pages are their own keys: instantiateItem returns the page view itself.
		return arg0 == arg1;
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState ignores whatever it is given.
		return null;
	}

	@Override
	public void finishUpdate(View arg0) {

	}
}
