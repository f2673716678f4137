/*
 * Hosts five sections in a TabHost whose content activities run under a LocalActivityManager, and
 * switches them from a RadioGroup rather than the tab widget. Each radio check sets currentTab to
 * a fixed index, shows the tab by tag, and slides a cursor image from its last x offset to
 * currentTab * imgWidth. The peccancy tab refreshes its car list when it is selected again, or
 * when this activity resumes on that tab. Back opens an exit dialog, and a pending update check
 * runs once from onCreate.
 */
package com.cyvirel.traffic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.cyvirel.traffic.model.AppState;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.notes.NotesMainActivity;
import com.cyvirel.traffic.peccancy.PeccancyMainActivity;
import com.cyvirel.traffic.road.RoadMainActivity;
import com.cyvirel.traffic.tool.UpdateChecker;
import com.cyvirel.traffic.zixun.ZiXunMainActivity;

public class MainActivity extends Activity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * One Handler shared by every instance, created when the class is first initialised.
	 */
	public static Handler uiHandler = new Handler();
	
	/**
	 * Used for the cursor position and matches the order in addTabs: 0 notes, 1 car server, 2
	 * drive server, 3 my load, 4 more.
	 */
	int currentTab = 0;//当前tab项
	
	//选项卡单选按钮
	RadioButton notesBtn;
	RadioButton myLoadBtn;
	RadioButton carServerBtn;
	RadioButton driveServerBtn;
	RadioButton morebtn;
	
	private TabHost tabHost;
	// 选项卡子页面的管理器，用于取得当前选项卡的 Activity
	private LocalActivityManager localActivityManager;
	//子Intent
	private Intent driveServer;
	private Intent carServer;
	private Intent myLoad;
	private Intent notes;
	private Intent more;
	
	
	private int imgWidth;
	/**
	 * Current cursor x; it starts as the image's left edge and becomes currentTab * imgWidth after
	 * each switch.
	 */
	private float offset;
	private float offsetY;
	private ImageView imgView;
	/**
	 * Number of children in the radio group; it is the divisor for the cursor width.
	 */
	private int tabCount;

	/**
	 * 初始化tabHost中的tab选项卡
	 * 
	 * @param tag
	 * @param txt
	 * @param iconId
	 * @param intent
	 */
	private TabHost.TabSpec newTab(String tag, int txt, int iconId,
			Intent intent) {
		// The indicator uses the string and drawable resources, and the content is the Intent, so
		// the tab's activity is started through the LocalActivityManager.
		return tabHost.newTabSpec(tag)
				.setIndicator(getResources().getString(txt),
						getResources().getDrawable(iconId)).setContent(intent);
	}
	
	
	/**
	 * 初始化图片宽度
	 */
	private void initCursor() {
		imgView = (ImageView) findViewById(R.id.img_main_cursor);
		DisplayMetrics dm = new DisplayMetrics();		//获取分辨率宽度
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;

		// Read during onCreate, before the first layout pass, so getLeft and getTop are normally 0
		// here.
		offset = imgView.getLeft();
		offsetY = imgView.getTop();
		// Integer division, so remainder pixels are dropped: a 1080-pixel-wide screen with 5 radio
		// buttons gives 216.
		imgWidth = screenW / tabCount;
		imgView.getLayoutParams().width = imgWidth;//设置childview(即图片)的宽度
		System.out.println("imgWidth-->" + imgWidth);
		System.out.println("screenW-->" + screenW);
		System.out.println("x-->" + offset);
		System.out.println("y-->" + offsetY);
	}
	
	
	/**
	 * 移动标签
	 * @param fromX
	 * @param toX
	 * @param fromY
	 * @param toY
	 * @param view
	 */
	private void moveCursor(float fromX, float toX, float fromY, float toY,View view) {
		System.out.println("changeImg");
		Animation anim = new TranslateAnimation(fromX, toX, fromY, toY);
		// The animation moves only what is drawn, not the view's layout position; fill-after keeps
		// it drawn at the end point.
		anim.setFillAfter(true);
		anim.setDuration(100); //平移的动画播放时间
		view.startAnimation(anim);
	}

	
	/**
	 * 初始化页面相应点击事件的Intent对象
	 */
	private void initIntents() {
		// 初始化Intent
		notes = new Intent(this, NotesMainActivity.class);
		carServer = new Intent(this, PeccancyMainActivity.class);
		driveServer = new Intent(this, ZiXunMainActivity.class);
		myLoad = new Intent(this, RoadMainActivity.class);
		more = new Intent(this, MainMoreActivity.class);
	}
	
	private void addTabs() {
		tabHost.addTab(newTab("tab_notes", R.string.buttonRadioOne,
				R.drawable.notes, notes));

		tabHost.addTab(newTab("tab_car_server", R.string.buttonRadioThree,
				R.drawable.car_server, carServer));

		tabHost.addTab(newTab("tab_drive_server", R.string.buttonRadioThour,
				R.drawable.drive_server, driveServer));

		tabHost.addTab(newTab("tab_my_load", R.string.buttonRadioTwo,
				R.drawable.my_load, myLoad));

		tabHost.addTab(newTab("tab_more", R.string.buttonRadioFive,
				R.drawable.more, more));
	}

	/**
	 * False until the car server radio is first selected. That first selection only sets it, and
	 * later selections refresh the car list of the tab activity already created.
	 */
	private boolean carServerTabOpen = false;
	
	/**
	 * Called with the selected radio button id after each switch, and once from onCreate with the
	 * notes id.
	 */
	public void onRadioSelected(int id) {
	}

	//按返回键弹出确认退出对话框
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Only the first ACTION_DOWN with no repeat opens the dialog, so holding the key does
			// not stack dialogs.
			if (event.getAction() == KeyEvent.ACTION_DOWN&& event.getRepeatCount() == 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("确认退出吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认", new MainExitConfirmListener(this));
				builder.setNegativeButton("取消", new MainDialogDismissListener(this));
				builder.create().show();
			}
			// 返回键只弹出对话框，不再交给默认处理（否则抬起时关闭主界面）
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id not listed here leaves currentTab unchanged, so the animation below replays to the
		// same place.
		switch (checkedId) {
		case R.id.radio_button_notes:
			tabHost.setCurrentTabByTag("tab_notes");
			currentTab = 0;
			onRadioSelected(R.id.radio_button_notes);
			break;
		case R.id.radio_button_my_load:
			currentTab = 3;
			tabHost.setCurrentTabByTag("tab_my_load");
			onRadioSelected(R.id.radio_button_my_load);
			break;
		case R.id.radio_button_car_server:
			currentTab = 1;
			tabHost.setCurrentTabByTag("tab_car_server");
			System.out.println("car_server");
			if(carServerTabOpen){
				((PeccancyMainActivity) localActivityManager.getActivity("tab_car_server")).refreshCarList();
			}else{
				carServerTabOpen=true;
			}
			onRadioSelected(R.id.radio_button_car_server);
			break;
		case R.id.radio_button_drive_server:
			currentTab = 2;
			tabHost.setCurrentTabByTag("tab_drive_server");
			onRadioSelected(R.id.radio_button_drive_server);
			break;
		case R.id.radio_button_more:
			currentTab = 4;
			tabHost.setCurrentTabByTag("tab_more");
			onRadioSelected(R.id.radio_button_more);
			break;
		}		
		// Example: going from tab 0 to tab 3 with imgWidth 216 animates from offset 0 to 648.
		moveCursor(offset, currentTab * imgWidth, 0.0F, 0.0F, imgView);//启动动画
		offset = currentTab * imgWidth;	//每次滑动完毕后把当前位置做为起始位置
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		System.out.println(SessionState.loggedIn);
		// Must be read before initCursor, which divides the screen width by it.
		tabCount = ((RadioGroup) findViewById(R.id.tab_radiogroup)).getChildCount();
		//获取分辨率
		initCursor();
		tabHost = (TabHost) findViewById(R.id.main_tab);
		// With singleMode false the manager keeps each started tab activity, so getActivity can
		// later return the car server tab by its tag.
		localActivityManager = new LocalActivityManager(this, false);
		localActivityManager.dispatchCreate(savedInstanceState);
		// setup must get the manager before addTabs, because tab content given as an Intent is
		// started through it.
		tabHost.setup(localActivityManager);
		//初始化子Intent对象
		initIntents();
		//添加5个选项卡
		addTabs();
		//添加监听事件
		((RadioGroup) findViewById(R.id.tab_radiogroup))
				.setOnCheckedChangeListener(this);

		notesBtn = (RadioButton) findViewById(R.id.radio_button_notes);
		myLoadBtn = (RadioButton) findViewById(R.id.radio_button_my_load);
		carServerBtn = (RadioButton) findViewById(R.id.radio_button_car_server);
		driveServerBtn = (RadioButton) findViewById(R.id.radio_button_drive_server);
		morebtn = (RadioButton) findViewById(R.id.radio_button_more);
		
		notesBtn.getBackground().setAlpha(0);
		myLoadBtn.getBackground().setAlpha(0);
		carServerBtn.getBackground().setAlpha(0);
		driveServerBtn.getBackground().setAlpha(0);
		morebtn.getBackground().setAlpha(0);
		
		onRadioSelected(R.id.radio_button_notes);
		
		// The update check runs once per startup. The flag is cleared first, so recreating this
		// activity does not check again.
		if(AppState.updateInfoReady){
			AppState.updateInfoReady = false;
			new UpdateChecker(this).check();
		}
	}
	
	@Override
	protected void onResume() {
		System.out.println("Resume Main"+tabHost.getCurrentTab());
		// Index 1 is the car server tab from addTabs, so coming back while it is shown refreshes
		// its car list.
		if(tabHost.getCurrentTab()==1){
			((PeccancyMainActivity) localActivityManager.getActivity("tab_car_server")).refreshCarList();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 选项卡中的界面随主界面一同销毁
		localActivityManager.dispatchDestroy(isFinishing());
	}
}
