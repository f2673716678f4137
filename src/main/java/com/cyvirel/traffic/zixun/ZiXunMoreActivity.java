/*
 * Shows a longer article list for the channel chosen on the main screen. onCreate reads the title,
 * channel id, class id and channel index from the intent. It binds the header, error text, retry
 * button, progress layout and back button, then starts loadRunnable on loadThread. The list,
 * adapter, items and refresh view stay null until refreshRunnable sets them after a "true" status.
 */
package com.cyvirel.traffic.zixun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;
import com.cyvirel.traffic.tool.NewsListAdapter;
import com.cyvirel.traffic.tool.RefreshLoadView;

import java.util.ArrayList;

public class ZiXunMoreActivity extends Activity {
	String title;
	String channelId;
	String classId;
	MyImageButton backButton;
	String response = "";
	TextView errorView = null;
	RefreshLoadView refreshView = null;
	ListView listView = null;
	NewsListAdapter adapter = null;
	ArrayList items = null;
	/** 进度条 */
	LinearLayout progressBar = null;
	/** 重试按钮 */
	MyImageButton retryButton = null;
	Thread loadThread = null;
	boolean hasMore = true;
	int listId;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zixun_more);
		
		Intent intent = this.getIntent();
		title = intent.getStringExtra("title");
		channelId = intent.getStringExtra("channelId");
		classId = intent.getStringExtra("classId");
		// listId is the channel index plus 10, so index 3 gives 13; a missing "num" gives 10.
		// The refresh view keeps its last update time under this id.
		listId = intent.getIntExtra("num",0)+10;
		
		((TextView)findViewById(R.id.text_zixun_more_title)).setText(title);
		errorView = (TextView)findViewById(R.id.text_zixun_more);
		retryButton = (MyImageButton)findViewById(R.id.btn_zixun_more);
		progressBar = (LinearLayout)findViewById(R.id.lin_zixun_more_progressBar);
		retryButton.setOnClickListener(new RetryClickListener(this));
		backButton = (MyImageButton)this.findViewById(R.id.btn_zixun_more_back);
		backButton.setOnClickListener(new CloseClickListener(this));
		
		loadThread = new Thread(loadRunnable);
		loadThread.start();
	}
	
	/**
	 * Built during field initialization, before onCreate, so loadThread can run loadRunnable and
	 * the loader can post refreshRunnable.
	 */
	Runnable loadRunnable = new MoreLoadRunnable(this);
	Runnable refreshRunnable = new MoreRefreshRunnable(this);
}
