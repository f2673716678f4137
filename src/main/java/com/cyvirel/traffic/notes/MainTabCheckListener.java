/*
 * Drives the NotesMainActivity ViewPager from its radio-button tab bar. For each of the five tab
 * ids it records cursorPosition and replaces that page's view with a fresh one from createTabView.
 * It then notifies the pager adapter, moves the pager to the page and highlights the tab. Unknown
 * ids are ignored.
 */
package com.cyvirel.traffic.notes;

import android.widget.RadioGroup;

import com.cyvirel.traffic.R;

/**
 * 标签页选中改变事件
 */
class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener{
	 
	final NotesMainActivity activity;
	
	MainTabCheckListener(final NotesMainActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.rab_dongtai:
        	activity.cursorPosition = 0 ;
        	// The page view is rebuilt from its intent on every check, so a tab never reuses the
        	// view it had before.
        	activity.views.set(0, activity.createTabView("A", activity.dongTaiIntent));
			activity.pagerAdapter.notifyDataSetChanged();
				// If the page actually changes, this fires MainPageChangeListener.onPageSelected,
				// which rebuilds the same view again and re-checks this button without a new
				// callback.
				activity.viewPager.setCurrentItem(0);
				activity.highlightTab(activity.dongTaiTab);
            break;
            
        case R.id.rab_kuaixun:			
			activity.cursorPosition = 1 ;
        	activity.views.set(1, activity.createTabView("B", activity.kuaiXunIntent));
			activity.pagerAdapter.notifyDataSetChanged();
				activity.viewPager.setCurrentItem(1);
				activity.highlightTab(activity.kuaiXunTab);
            break;
            
        case R.id.rab_gonggao:
        	activity.cursorPosition = 2 ;
        	activity.views.set(2, activity.createTabView("C", activity.gongGaoIntent));
			activity.pagerAdapter.notifyDataSetChanged();
				activity.viewPager.setCurrentItem(2);
				activity.highlightTab(activity.gongGaoTab);
            break;
            
        case R.id.rab_anquan:
        	activity.cursorPosition = 3 ;
        	activity.views.set(3, activity.createTabView("D", activity.anQuanIntent));
			activity.pagerAdapter.notifyDataSetChanged();
				activity.viewPager.setCurrentItem(3);
				activity.highlightTab(activity.anQuanTab);
            break;
            
        case R.id.rab_jingzhong:
        	activity.cursorPosition = 4 ;
        	activity.views.set(4, activity.createTabView("E", activity.jingZhongIntent));
			activity.pagerAdapter.notifyDataSetChanged();
				activity.viewPager.setCurrentItem(4);
			activity.highlightTab(activity.jingZhongTab);
            break;
            
         default:
             break;
        }
    }
}
