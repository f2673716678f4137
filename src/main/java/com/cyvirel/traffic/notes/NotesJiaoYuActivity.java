/*
 * Shows the education and training list page. onCreate binds the message, retry and progress views
 * and attaches NotesJiaoYuRetryClickListener. The first onResume starts NotesJiaoYuLoadTask on its
 * own thread, with NotesJiaoYuUpdateTask kept as the runnable for the result. Fields are
 * package-private so those helpers in this package can reach them.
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
 * 教育培训页面
 *
 */
public class NotesJiaoYuActivity extends Activity {
	final private String channelId = "16";
	final private String classId = "57";
	final private int pageSize = 2;

	String response = "";
	TextView messageView = null;
	RefreshLoadView refreshView = null;
	ListView listView = null;
	NewsListAdapter adapter = null;
	ArrayList dataList = null;
	LinearLayout progressView = null;
	MyImageButton retryView = null;

	Thread loadThread = null;
	boolean firstLoad = true;

	Runnable loadTask = new NotesJiaoYuLoadTask(this);
	Runnable postLoadTask = new NotesJiaoYuUpdateTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes_jiaoyu);

		messageView = (TextView) findViewById(R.id.text_notes_jiaoyu);
		retryView = (MyImageButton) findViewById(R.id.btn_notes_jiaoyu);
		progressView = (LinearLayout) findViewById(R.id.lin_notes_jiaoyu_progressBar);

		// The retry button's listener receives this activity so it can reach its fields.
		retryView.setOnClickListener(new NotesJiaoYuRetryClickListener(this));
	}

	@Override
	protected void onResume() {
		System.out.println("Resume jiaoyu");
		super.onResume();

		// Cleared before the thread starts, so a later resume after leaving and returning does not
		// start a second load on the same instance.
		if (firstLoad) { // 第一次加载
			firstLoad = false;
			loadThread = new Thread(loadTask); // 数据加载线程
			loadThread.start();
		}
	}

}
