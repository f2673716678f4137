/*
 * Holds the state for the first road page: views found in onCreate, a result list and two tasks
 * that receive this activity. Because this page is shown first, onCreate starts loadTask on a new
 * thread at once instead of waiting for a tab selection.
 */
package com.cyvirel.traffic.road;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;
import com.cyvirel.traffic.tool.RefreshLoadView;
import com.cyvirel.traffic.tool.RoadListAdapter;

import java.util.ArrayList;

/**
 * 交警路况：审核通过的官方路况列表（RoadMainActivity的第一页）
 */
public class RoadJiaoJingActivity extends Activity {
	/** 服务器返回的原始内容 */
	String responseText = "";
	TextView textView = null;
	/** 出错时显示的重试按钮 */
	MyImageButton retryButton = null;
	LinearLayout progressBar = null;
	RefreshLoadView refreshView = null;
	ListView listView = null;
	RoadListAdapter listAdapter = null;
	ArrayList itemList = null;

	/**
	 * loadTask 在后台线程取数据，refreshTask 在UI线程显示列表。
	 */
	Runnable loadTask = new RoadJiaoJingFetchRunnable(this);
	Runnable refreshTask = new RoadJiaoJingPopulateRunnable(this);

	/**
	 * 路况代码对应的图标，与审核列表相同
	 */
	public int getIconResource(String road) {
		// Delegates to the review page's static lookup, so every road list maps a code to the same
		// icon.
		return RoadShenHeActivity.getRoadIcon(road);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.road_jiaojing);

		textView = (TextView) findViewById(R.id.text_road_jiaojing);
		retryButton = (MyImageButton) findViewById(R.id.btn_road_jiaojing);
		progressBar = (LinearLayout) findViewById(R.id.lin_road_jiaojing_progressBar);
		retryButton.setOnClickListener(new RoadJiaoJingRetryClickListener(this));

		// 列表要在第一次加载之前建好；第一页在创建时就加载
		itemList = new ArrayList();
		new Thread(loadTask).start();
	}
}
