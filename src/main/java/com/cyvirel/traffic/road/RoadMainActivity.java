/*
 * Hosts the two road pages as child activities whose decor views serve as pager pages. Two
 * listeners keep tabs and pages in step: a selected page checks its radio button, and a checked
 * button restarts that child, moves the pager and recolours the tabs. A one-tab-wide cursor image
 * slides under the current tab by its left margin.
 */
package com.cyvirel.traffic.road;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的路况：交警路况和车友路况两页，上面是单选标签和游标，右上角的发布按钮进入发布页面
 */
public class RoadMainActivity extends Activity {
	RadioGroup tabGroup;
	ViewPager viewPager;
	List pageViews;

	int pageIndex;
	Intent jiaoJingIntent, cheYouIntent;
	int cursorWidth;
	float cursorX;
	ImageView cursorImage;
	int tabCount;
	RadioButton jiaoJingTab, cheYouTab;
	MyImageButton releaseButton;
	LocalActivityManager localActivityManager = null;
	RoadTabPagerAdapter pagerAdapter = null;

	/**
	 * Starts or reuses the child kept under id and returns its window's decor view for the pager.
	 */
	final View startChildActivity(String id, Intent intent) {
		return localActivityManager.startActivity(id, intent).getDecorView();
	}

	/**
	 * 把游标的左边距设为 toX
	 */
	final void moveCursor(float toX, View localCursor) {
		ViewGroup.MarginLayoutParams ml = new ViewGroup.MarginLayoutParams(
				localCursor.getLayoutParams());
		// Only the left margin moves; e.g. a 720 px screen with two tabs puts page 1 at 360.
		ml.setMargins((int) toX, 0, 0, 0);
		localCursor.setLayoutParams(new RelativeLayout.LayoutParams(ml));
	}

	final void highlightTab(RadioButton button) {
		jiaoJingTab.setTextColor(Color.BLACK);
		cheYouTab.setTextColor(Color.BLACK);
		// Both tabs go black first, so only the chosen one keeps the accent colour.
		button.setTextColor(0xFF045BBD);
	}

	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.img_road_main_cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Read in onCreate before any layout pass, so the left edge is still 0.
		cursorX = cursorImage.getLeft();
		// 每个标签占屏幕宽度的一份
		cursorWidth = dm.widthPixels / tabCount;
		cursorImage.getLayoutParams().width = cursorWidth;
	}

	private void initPager() {
		pageViews = new ArrayList();
		// The adapter holds this same list, so later set calls in RoadTabCheckedListener replace
		// the pages it serves.
		pagerAdapter = new RoadTabPagerAdapter(this, pageViews);
		// 第0页交警，第1页车友
		pageViews.add(startChildActivity("A", jiaoJingIntent));
		pageViews.add(startChildActivity("B", cheYouIntent));

		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// Attached after setCurrentItem(0), so the initial page does not reach the page-change
		// listener.
		viewPager.setOnPageChangeListener(new RoadTabPageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.road_main);
		jiaoJingIntent = new Intent(this, RoadJiaoJingActivity.class);
		cheYouIntent = new Intent(this, RoadCheYouActivity.class);

		releaseButton = (MyImageButton) findViewById(R.id.btn_road_main_release);
		releaseButton.setOnClickListener(new RoadReleaseClickListener(this));

		viewPager = (ViewPager) findViewById(R.id.vpager_road);
		// true keeps only one child resumed at a time.
		localActivityManager = new LocalActivityManager(this, true);
		// 启动子页面之前先分发create
		localActivityManager.dispatchCreate(savedInstanceState);
		tabGroup = (RadioGroup) findViewById(R.id.rg_road_main_btns);
		tabCount = tabGroup.getChildCount();
		jiaoJingTab = (RadioButton) findViewById(R.id.rab_road_jiaojing);
		cheYouTab = (RadioButton) findViewById(R.id.rab_road_cheyou);

		initPager();
		initCursor();
		highlightTab(jiaoJingTab);
		tabGroup.setOnCheckedChangeListener(new RoadTabCheckedListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 子页面随本页面一同销毁
		localActivityManager.dispatchDestroy(isFinishing());
	}
}
