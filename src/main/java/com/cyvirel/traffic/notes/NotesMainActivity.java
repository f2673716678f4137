/*
 * Hosts swipeable pages, each a whole activity run inside this one through a LocalActivityManager.
 * onCreate builds the intents, creates the manager, starts each page activity and adds its
 * window's decor view to the ViewPager. It then sizes the tab cursor and attaches
 * MainPageChangeListener and MainTabCheckListener, each given this activity. moveCursor and
 * highlightTab are package-private helpers for placing the cursor and colouring tabs. The intents
 * and manager must exist before initPager, and tabCount must be read before initCursor.
 */
package com.cyvirel.traffic.notes;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cyvirel.traffic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 简报
 */
public class NotesMainActivity extends Activity {

	ViewPager viewPager;
	RadioGroup tabGroup;
	int cursorPosition;
	List views;
	Intent dongTaiIntent;
	Intent kuaiXunIntent;
	Intent gongGaoIntent;
	private Intent faGuiIntent;
	private Intent jianYiIntent;
	private Intent noneIntent;
	private Intent jiaoYuIntent;
	Intent anQuanIntent;
	Intent jingZhongIntent;

	int tabCount, cursorWidth;
	float cursorLeft;
	private float cursorTop;
	ImageView cursor;
	RadioButton dongTaiTab;
	RadioButton kuaiXunTab;
	RadioButton gongGaoTab;
	RadioButton anQuanTab;
	RadioButton jingZhongTab;
	NotesPagerAdapter pagerAdapter = null;
	LocalActivityManager activityManager = null;
	private int currentTab = 0;

	/**
	 * Starts, or reuses, the embedded activity under this id and returns its window's top-level
	 * view as a page. activityManager must already be created and have had dispatchCreate called.
	 */
	final View createTabView(String id, Intent intent) {
		Window win = activityManager.startActivity(id, intent);
		View view = win.getDecorView();
		return view;
	}

	@Override
	public void onBackPressed() {
		Log.i("", "onBackPressed()");
		super.onBackPressed();
		return;
	}

	private void initCursor() {
		cursor = (ImageView) findViewById(R.id.img_notes_main_cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// Read during onCreate, before the first layout pass, when a view's getLeft and getTop
		// still return 0.
		cursorLeft = cursor.getLeft();
		cursorTop = cursor.getTop();
		// One cursor slot per child of the tab group: a 1080-pixel screen with 5 radio buttons
		// gives 216. An empty group makes tabCount 0, and this division throws
		// ArithmeticException.
		cursorWidth = width / tabCount;
		cursor.getLayoutParams().width = cursorWidth;
	}

	/**
	 * 移动光标，滑动页面时
	 */
	final void moveCursor(float from, float to, float fromTop, float toTop,
			View view) {
		RelativeLayout.LayoutParams lp = null;

		// Places the view with a left margin of (int) to and zero for the other margins, so to =
		// 432.7 gives 432. The new RelativeLayout params keep the width and height but drop any
		// RelativeLayout rules from the old params.
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
				view.getLayoutParams());

				margin.setMargins((int) to, 0, 0, 0); 
				lp = new RelativeLayout.LayoutParams(margin);
				view.setLayoutParams(lp);
	}

	/**
	 * 改变按钮文字颜色
	 * 
	 * @param button
	 */
	final void highlightTab(RadioButton button) {
		// All five tabs are reset to black first, so only the given button ends up with the opaque
		// ARGB highlight colour.
		dongTaiTab.setTextColor(Color.BLACK);
		kuaiXunTab.setTextColor(Color.BLACK);
		gongGaoTab.setTextColor(Color.BLACK);
		anQuanTab.setTextColor(Color.BLACK);
		jingZhongTab.setTextColor(Color.BLACK);

		button.setTextColor(0xff045bbd);
	}

	private void initIntents() {
		dongTaiIntent = new Intent(NotesMainActivity.this,
				NotesDongTaiActivity.class);

		kuaiXunIntent = new Intent(NotesMainActivity.this,
				NotesKuaiXunActivity.class);

		gongGaoIntent = new Intent(NotesMainActivity.this,
				NotesGongGaoActivity.class);

		faGuiIntent = new Intent(NotesMainActivity.this,
				NotesFaGuiActivity.class);
		jianYiIntent = new Intent(NotesMainActivity.this,
				NotesJianYiActivity.class);
		jiaoYuIntent = new Intent(NotesMainActivity.this,
				NotesJiaoYuActivity.class);
		anQuanIntent = new Intent(NotesMainActivity.this,
				NotesAnQuanActivity.class);
		jingZhongIntent = new Intent(NotesMainActivity.this,
				NotesJingZhongActivity.class);

		noneIntent = new Intent(NotesMainActivity.this, NotesNoneActivity.class);
	}

	private void initPager() { // 初始化viewPager
		views = new ArrayList();
		pagerAdapter = new NotesPagerAdapter(this, views);
		// The list is passed to the adapter before it is filled and filled before setAdapter. Each
		// page needs its own id, A to F, because the manager keys embedded activities by id.
		views.add(createTabView("A", dongTaiIntent));
		views.add(createTabView("B", kuaiXunIntent));
		views.add(createTabView("C", gongGaoIntent));
		views.add(createTabView("D", anQuanIntent));
		views.add(createTabView("E", jingZhongIntent));
		views.add(createTabView("F", noneIntent));
		// ViewPager treats a limit below 1 as 1, so one page on each side of the current one stays
		// attached.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes_main_viewpage);

		initIntents();

		viewPager = (ViewPager) findViewById(R.id.vPager);
		// true selects single mode, where at most one embedded activity is resumed at a time.
		// dispatchCreate must run before any page is started.
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);
		tabGroup = (RadioGroup) findViewById(R.id.rg_notes_main_btns);
		tabCount = tabGroup.getChildCount();

		dongTaiTab = (RadioButton) findViewById(R.id.rab_dongtai);
		kuaiXunTab = (RadioButton) findViewById(R.id.rab_kuaixun);
		gongGaoTab = (RadioButton) findViewById(R.id.rab_gonggao);
		anQuanTab = (RadioButton) findViewById(R.id.rab_anquan);
		jingZhongTab = (RadioButton) findViewById(R.id.rab_jingzhong);

		initPager();
		initCursor();
		tabGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
	}

	@Override
	protected void onDestroy() {
		Log.i("", "onDestroy()");
		super.onDestroy();
		// The child pages are destroyed with this page.
		activityManager.dispatchDestroy(isFinishing());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		Log.i("", "onPause()");
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Returns without calling the superclass, so nothing, not even view hierarchy state, is
		// written to outState.
		return;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		Log.i("", "onStop()");
		super.onStop();
	}
}
