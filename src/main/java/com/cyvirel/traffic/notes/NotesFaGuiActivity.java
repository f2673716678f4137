/*
 * Shows the laws and regulations list page, with loading put off to the first onResume. onCreate
 * binds the title, back button and progress views and sets FaGuiRetryClickListener. The first
 * onResume then starts FaGuiLoadTask on a new thread, and FaGuiListTask is kept as the runnable
 * for showing the result. Fields are package-private so these helpers in this package can use
 * them.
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
 * 法律法规
 */
public class NotesFaGuiActivity extends Activity {
	final private String channelId = "6";
	final private String classId = "";

	String channelName = "法律法规";

	String result = "";

	TextView titleView = null;
	RefreshLoadView refreshView = null;
	ListView listView = null;
	NewsListAdapter adapter = null;
	ArrayList items = null;
	LinearLayout progressLayout = null;
	MyImageButton backButton = null;

	Thread loadThread = null; // 加载线程
	boolean firstLoad = true;

	Runnable loadTask = new FaGuiLoadTask(this); // 加载
	Runnable postLoadTask = new FaGuiListTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes_fagui);

		titleView = (TextView) findViewById(R.id.text_notes_fagui);
		backButton = (MyImageButton) findViewById(R.id.btn_notes_fagui);
		progressLayout = (LinearLayout) findViewById(R.id.lin_notes_fagui_progressBar);

		backButton.setOnClickListener(new FaGuiRetryClickListener(this));
		System.out.println("Create FaGui");
	}

	@Override
	protected void onResume() {
		System.out.println("Resume FaGui");
		super.onResume();

		// The flag is cleared before the thread starts, so later resumes of this same instance,
		// such as returning to the page, do not start a second load.
		if (firstLoad) { // 第一次加载
			firstLoad = false;
			loadThread = new Thread(loadTask); // 数据加载线程
			loadThread.start();
		}
	}
}
