/*
 * Shows the safety lessons list page. onCreate binds the title, back button and progress views.
 * The first onResume starts a worker thread running SafetyLoadTask, which fetches the list and
 * posts postLoadTask back for display. The fields are package-private so the task, listener and
 * list runnable in this package can read and fill them.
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
 * 安全课堂页面
 *
 */
public class NotesAnQuanActivity extends Activity {
	final private String channelId = "10";
	final private String classId = "15";
	final private int pageSize = 6;
	
	String title = "安全课堂";
	
	String result = "";
	TextView titleView = null;
	RefreshLoadView refreshView = null;
	ListView listView = null;
	NewsListAdapter adapter = null;
	ArrayList items = null;
	LinearLayout progressLayout = null;
	MyImageButton backButton = null;
	
	Thread loadThread = null; //加载线程
	boolean firstLoad = true;
	
	/**
	 * Both runnables are built with this activity in field initializers, before onCreate runs.
	 * SafetyLoadTask only stores the reference; its run reads progressLayout, which onCreate sets
	 * before onResume starts the thread.
	 */
	Runnable loadTask = new SafetyLoadTask(this); //加载
	Runnable postLoadTask = new AnQuanPopulateRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes_anquan);
		
		titleView = (TextView)findViewById(R.id.text_notes_anquan);
		backButton = (MyImageButton)findViewById(R.id.btn_notes_anquan);
		progressLayout = (LinearLayout)findViewById(R.id.lin_notes_anquan_progressBar);
		
		backButton.setOnClickListener(new AnQuanRetryClickListener(this));
	}
	
	@Override
	protected void onResume() {
		System.out.println("Resume anquan");
		super.onResume();
		
		// onResume runs each time the page comes back, so this flag limits loading to the first
		// resume of this instance.
		if(firstLoad) { //第一次加载
			firstLoad = false;
			loadThread = new Thread(loadTask); //数据加载线程
			loadThread.start();
		}
	}

}
