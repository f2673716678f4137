/*
 * Tabbed container for the violation screens. A ViewPager's three pages are the decor views of
 * child activities started through a LocalActivityManager, under a radio-button tab bar with a
 * sliding cursor image. onCreate has to build the intents before initPager uses them, and count
 * the tab buttons before initCursor divides the screen width by that count. The tab and page
 * listeners get this activity so they can call moveCursor and highlightTab. refreshCarList reaches
 * into the car page to reload its list.
 */
package com.cyvirel.traffic.peccancy;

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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;
import com.cyvirel.traffic.driver.PecDrivNoDabhActivity;

import java.util.ArrayList;
import java.util.List;

public class PeccancyMainActivity extends Activity {
	RadioGroup tabGroup;
	ViewPager viewPager;
	List pageViews;
	
	int pageIndex;
	Intent carIntent, driverIntent, noneIntent;
	int cursorWidth;
	float cursorX;
	private float cursorY;
	ImageView cursorImage;
	int tabCount;
	RadioButton carTab,driverTab;
	private Intent intent;
	private MyImageButton searchButton;
	LocalActivityManager localActivityManager = null;
	String tag;
	TabPagerAdapter pagerAdapter = null;
	
	/**
	 * Starts the child activity under id s, or brings it back if it already exists, and returns
	 * its window's decor view for use as a page.
	 */
	final View startChildActivity(String s, Intent intent0) {
		return localActivityManager.startActivity(s, intent0).getDecorView();
	}

	/**
	 * Moves the cursor by setting its left margin to toX, so a toX of 540 puts it 540 px from the
	 * left edge.
	 */
	final void moveCursor(float fromX, float toX, float mFromX, float mToX,
			View localCursor) {
		ViewGroup.MarginLayoutParams ml = new ViewGroup.MarginLayoutParams(
				localCursor.getLayoutParams());
		ml.setMargins((int) toX, 0, 0, 0);
		// The margins are wrapped in RelativeLayout params, so the cursor's parent has to be a
		// RelativeLayout.
		RelativeLayout.LayoutParams rml = new RelativeLayout.LayoutParams(ml);
		localCursor.setLayoutParams(rml);
		
	}
	
	/**
	 * Resets both tabs to black, then colours the chosen button with the opaque ARGB value
	 * 0xFF045BBD.
	 */
	final void highlightTab(RadioButton button) {
		carTab.setTextColor(Color.BLACK);
        driverTab.setTextColor(Color.BLACK);
        button.setTextColor(0xFF045BBD);
		
	}
	
	/**
	 * The cursor is as wide as one tab: for example, a 1080 px screen with 2 tab buttons gives 540
	 * px. A tabCount of 0 would throw ArithmeticException.
	 */
	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.img_peccancy_main_cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int scrnWidth = dm.widthPixels;
		cursorX = cursorImage.getLeft();
		cursorY = cursorImage.getTop();
		cursorWidth = scrnWidth / tabCount;
		cursorImage.getLayoutParams().width = cursorWidth;
	}
	
	private void initIntents() {
		carIntent = new Intent(PeccancyMainActivity.this,PeccancyActivity.class);	
		driverIntent = new Intent(PeccancyMainActivity.this,PecDrivNoDabhActivity.class);	
		noneIntent = new Intent(PeccancyMainActivity.this,PeccancyNoneActivity.class);	
		
	}
	
	private void initPager() {
		 // Pages are added in the order A, B, C, so page index 0 is the car list, 1 the driver
		 // page and 2 the empty page.
		 pageViews = new ArrayList();
        
         pagerAdapter = new TabPagerAdapter(this, pageViews);
         pageViews.add(startChildActivity("A", carIntent));
         pageViews.add(startChildActivity("B", driverIntent));
         pageViews.add(startChildActivity("C", noneIntent));

         viewPager.setOffscreenPageLimit(0);
         viewPager.setAdapter(pagerAdapter);
         viewPager.setCurrentItem(0);
         viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}
	
	public void refreshCarList(){
		// Page 0 is child "A", the PeccancyActivity.
		PeccancyActivity activity = (PeccancyActivity) localActivityManager.getActivity("A");
		activity.refresh();
	}
	
	@Override
	public void onBackPressed() {
		Log.i("", "onBackPressed()");
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle s) {
		super.onCreate(s);
		this.setContentView(R.layout.peccancy_main);
		initIntents();
		searchButton = (MyImageButton) this.findViewById(R.id.Btn_peccancy_main_search);
		searchButton.setOnClickListener(new SearchButtonClickListener(PeccancyMainActivity.this));
		intent = new Intent();
		viewPager = (ViewPager) this.findViewById(R.id.vpager_peccancy);
		// The second argument turns on single mode. dispatchCreate hands the saved bundle to the
		// child activities.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(s);
		tabGroup = (RadioGroup) this.findViewById(R.id.rg_peccancy_main_btns);
		// Every child of the RadioGroup counts as a tab when the cursor width is computed.
		tabCount = tabGroup.getChildCount();
		carTab = (RadioButton) this.findViewById(R.id.rab_peccancy_car);
        driverTab = (RadioButton) this.findViewById(R.id.rab_peccancy_driver);
       
		initPager();
		initCursor();
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent0) {
		// Only swaps the intent that getIntent() returns; the pages are not rebuilt.
		setIntent(intent0);
	}

	@Override
	protected void onDestroy() {
		Log.i("", "onDestroy()");
		super.onDestroy();
		// The child pages are destroyed with this page.
		localActivityManager.dispatchDestroy(isFinishing());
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

	@Override
	protected void onPause() {
		Log.i("", "onPause()");
		super.onPause();
	}

	/**
	 * Writes nothing and skips the super call, so no view or child state is put in the bundle for
	 * a later onCreate.
	 */
	@Override
	protected void onSaveInstanceState(Bundle s) {
	
	}

}
