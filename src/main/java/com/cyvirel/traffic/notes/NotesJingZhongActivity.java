/*
 * Shows the warning cases list page. onCreate binds the title, back button and progress views. The
 * first onResume starts NotesJingZhongLoadTask on a worker thread, with NotesJingZhongUpdateTask
 * kept for updating the list afterwards. It has the same field layout as NotesAnQuanActivity, with
 * its own channel, class and page size values, and the fields are package-private for those
 * helpers.
 */
package com.cyvirel.traffic.notes;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;
import com.cyvirel.traffic.tool.NewsListAdapter;
import com.cyvirel.traffic.tool.RefreshLoadView;

import java.util.ArrayList;

/**
 * 警钟长鸣页面
 */
public class NotesJingZhongActivity extends Activity {
	final private String channelId = "10";
	final private String classId = "16";
	final private int pageSize = 7;

	String title = "警钟长鸣";

	String result = "";
	TextView titleView = null;
	RefreshLoadView refreshView = null;
	ListView listView = null;
	NewsListAdapter adapter = null;
	ArrayList items = null;
	LinearLayout progressLayout = null;
	MyImageButton backButton = null;

	Thread loadThread = null;
	boolean firstLoad = true;

	Runnable loadTask = new NotesJingZhongLoadTask(this);
	Runnable postLoadTask = new NotesJingZhongUpdateTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes_jingzhong);

		titleView = (TextView) findViewById(R.id.text_notes_jingzhong);
		backButton = (MyImageButton) findViewById(R.id.btn_notes_jingzhong);
		progressLayout = (LinearLayout) findViewById(R.id.lin_notes_jingzhong_progressBar);

		backButton.setOnClickListener(new JingZhongRetryClickListener(this));
	}

	@Override
	protected void onResume() {
		System.out.println("Resume jingzhong");
		super.onResume();

		// Loads only on the first resume, which comes after onCreate has bound the views.
		if (firstLoad) { // 第一次加载
			firstLoad = false;
			loadThread = new Thread(loadTask); // 数据加载线程
			loadThread.start();
		}
	}
}
