/*
 * Keeps the NotesMainActivity tab bar in step with swipes of its ViewPager. On each selected page
 * it slides the cursor under the matching tab. It then rebuilds that page's view from its intent,
 * checks the matching radio button and notifies the pager adapter. Scroll callbacks are ignored.
 */
package com.cyvirel.traffic.notes;

import android.support.v4.view.ViewPager;

import com.cyvirel.traffic.R;

/**
 * 页面滑动事件
 */
public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final NotesMainActivity activity;
	
	public MainPageChangeListener(final NotesMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		//游标滚动当前标题
		if(position < activity.tabCount)
		{
			activity.moveCursor(activity.cursorLeft, activity.cursorWidth*position, 0f, 0f, activity.cursor);
			activity.cursorLeft = activity.cursorWidth*position;
		}
		
		// This is called on every selection, before the page view is swapped.
		activity.activityManager.dispatchResume();
        switch (position) {
        case 0:
        	activity.cursorPosition = 0 ;
        	// Checking the button fires MainTabCheckListener, which calls setCurrentItem on this
        	// same page. Neither RadioGroup.check nor ViewPager.setCurrentItem reports a change
        	// when the target is already current, so the two listeners stop there.
        	activity.tabGroup.check(R.id.rab_dongtai); 
        	activity.views.set(0, activity.createTabView("A", activity.dongTaiIntent));
			activity.pagerAdapter.notifyDataSetChanged();
            break;
        case 1:
        	activity.cursorPosition = 1 ;
        	activity.tabGroup.check(R.id.rab_kuaixun);
			activity.views.set(1, activity.createTabView("B", activity.kuaiXunIntent));
			activity.pagerAdapter.notifyDataSetChanged();
            break;
        case 2:
        	activity.cursorPosition = 2 ;
        	activity.tabGroup.check(R.id.rab_gonggao);
			activity.views.set(2, activity.createTabView("C", activity.gongGaoIntent));
			activity.pagerAdapter.notifyDataSetChanged();
            break;
        case 3:
        	activity.tabGroup.check(R.id.rab_anquan);
			activity.views.set(3, activity.createTabView("D", activity.anQuanIntent));
			activity.pagerAdapter.notifyDataSetChanged();
            break;
        case 4:
        	activity.tabGroup.check(R.id.rab_jingzhong);
			activity.views.set(4, activity.createTabView("E", activity.jingZhongIntent));
			activity.pagerAdapter.notifyDataSetChanged();
            break;
        case 5:
			// Position 5 has no tab of its own. It rebuilds the view at index 4 and moves the
			// pager back to page 4.
			activity.views.set(4, activity.createTabView("E", activity.jingZhongIntent));
			activity.pagerAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(4);
          break;
        default:
            break;
        }
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
