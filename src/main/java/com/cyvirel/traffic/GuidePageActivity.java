/*
 * Shows a four-page intro pager with a row of indicator dots. Each dot is an ImageView taken from
 * the children of the ll layout. The activity listens to its own ViewPager, so onPageSelected
 * moves the disabled state to the dot of the visible page. initPages must run before initDots,
 * because the dot count comes from pageViews.
 */
package com.cyvirel.traffic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvirel.traffic.guide.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends Activity implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;
	private List pageViews;

	private ImageView[] dots;
	private int currentPage;

	/**
	 * 初始化页面
	 */
	private void initPages() {
		LayoutInflater inflater = LayoutInflater.from(this);

		// Page order here is the swipe order, and index i matches dot i.
		pageViews = new ArrayList();
		pageViews.add(inflater.inflate(R.layout.wait_one_page, null));
		pageViews.add(inflater.inflate(R.layout.wait_two_page, null));
		pageViews.add(inflater.inflate(R.layout.wait_three_page, null));
		pageViews.add(inflater.inflate(R.layout.wait_four_page, null));

		pagerAdapter = new GuidePagerAdapter(pageViews, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	private void initDots() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);

		dots = new ImageView[pageViews.size()];

		for (int i = 0; i < pageViews.size(); i++) {
			// The ll layout needs at least as many ImageView children as there are pages;
			// getChildAt returns null past its last child.
			dots[i] = (ImageView) linearLayout.getChildAt(i);
			dots[i].setEnabled(true);
		}

		currentPage = 0;
		// The disabled dot marks the current page; all others are enabled.
		dots[currentPage].setEnabled(false);
	}
	
	private void setCurrentDot(int position) {
		// Positions outside 0..size-1 and the page already current are ignored. Example: a move
		// from page 0 to page 2 disables dot 2, re-enables dot 0 and sets currentPage to 2.
		if (position < 0 || position > pageViews.size() - 1
				|| currentPage == position) {
			return;
		}

		dots[position].setEnabled(false);
		dots[currentPage].setEnabled(true);

		currentPage = position;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.guide_page);
		
		initPages();
		initDots();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onPageSelected(int arg0) {
		setCurrentDot(arg0);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
