/*
 * Shows the news flash list page. onCreate binds the title, back button and progress views and
 * sets KuaiXunRetryClickListener. The first onResume starts KuaiXunLoadRunnable on a new thread,
 * with KuaiXunPopulateRunnable kept for filling the list. Both runnables are built with this
 * activity in field initializers before onCreate, and the fields are package-private for them.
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
 * 新闻快讯
 */
public class NotesKuaiXunActivity extends Activity {
	final private String channelId = "7";
	final private String classId = "2";
	final private int pageSize = 0;
	
	String title = "新闻快讯";
	
	String result = "";
	TextView titleView = null;
	RefreshLoadView refreshView = null;
	ListView listView = null;
	NewsListAdapter adapter = null;
	ArrayList items = null;
	LinearLayout progressLayout = null;
	MyImageButton backButton = null;
	
	Thread loadThread = null;
	Runnable loadTask = new KuaiXunLoadRunnable(this);//加载
	Runnable postLoadTask = new KuaiXunPopulateRunnable(this);;
	boolean firstLoad = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes_kuaixun);
		
		titleView = (TextView)findViewById(R.id.text_notes_kuaixun);
		backButton = (MyImageButton)findViewById(R.id.btn_notes_kuaixun);
		progressLayout = (LinearLayout)findViewById(R.id.lin_notes_kuaixun_progressBar);
		
		backButton.setOnClickListener(new KuaiXunRetryClickListener(this));
	}

	@Override
	protected void onResume() {
		System.out.println("Resume kuaixun");
		super.onResume();
		
		// firstLoad is declared after the runnables, but it is still initialised before onResume
		// reads it. Clearing it first keeps later resumes from starting another thread.
		if(firstLoad) {
			firstLoad = false;
			loadThread = new Thread(loadTask);
			loadThread.start();
		}
	}

}
