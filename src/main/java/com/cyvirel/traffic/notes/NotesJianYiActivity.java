/*
 * Shows the suggestions list page, which loads on its first onResume. onCreate keeps the
 * saved-state bundle, binds the message, retry and progress views and sets the click listener.
 * onResume then starts NotesJianYiLoadTask on a new thread, with NotesJianYiUpdateTask kept for
 * the result. onRestart and onStop only log after calling the superclass. Fields are
 * package-private for the helper classes in this package.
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
 * 建议留言
 *
 */
public class NotesJianYiActivity extends Activity {
	final private String channelId = "13";
	final private String classId = "0";

	String response = "";
	TextView messageView = null;
	RefreshLoadView refreshView = null;
	ListView listView = null;
	NewsListAdapter adapter = null;
	ArrayList dataList = null;
	LinearLayout progressView = null;
	MyImageButton retryView = null;

	Bundle savedState;

	Thread loadThread = null; // 加载线程
	boolean firstLoad = true;

	Runnable loadTask = new NotesJianYiLoadTask(this); // 加载
	Runnable postLoadTask = new NotesJianYiUpdateTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored as given: null on a fresh start, and non-null when the system re-creates the
		// activity from saved state.
		savedState = savedInstanceState;

		setContentView(R.layout.notes_jianyi);
		messageView = (TextView) findViewById(R.id.text_notes_jianyi);
		retryView = (MyImageButton) findViewById(R.id.btn_notes_jianyi);
		progressView = (LinearLayout) findViewById(R.id.lin_notes_jianyi_progressBar);

		retryView.setOnClickListener(new NotesJianYiRetryClickListener(this));
		System.out.println("Create JianYi");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("JianYi OnRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("Resume JianYi");
		// Set to false before the thread starts, so only the first resume of this instance loads
		// data.
		if (firstLoad) { // 第一次加载
			firstLoad = false;
			loadThread = new Thread(loadTask); // 数据加载线程
			loadThread.start();
		}
	}

	@Override
	protected void onStop() {
		
		super.onStop();
		System.out.println("JianYi stop");
	}
}
