/*
 * Shows the announcements list page. onCreate binds the views and attaches
 * NotesRetryClickListener. The first onResume starts GongGaoLoadTask on a worker thread, with
 * NotesListUpdater kept as the runnable that updates the list. Fields such as items, result,
 * adapter and refreshView are package-private so helpers in this package can read and fill them.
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
 * 信息公告页面 五个页面中的第三个
 */
public class NotesGongGaoActivity extends Activity {
	final private String channelId = "7"; // 栏目
	final private String classId = "3"; // 分类
	final private int pageSize = 1;

	String title = "信息公告";

	String result = "";
	TextView titleView = null;
	RefreshLoadView refreshView = null;

	ListView listView = null;// list显示
	NewsListAdapter adapter = null;// list适配
	ArrayList items = null;
	LinearLayout progressLayout = null;
	MyImageButton backButton = null;

	Thread loadThread = null; // 加载线程
	boolean firstLoad = true;

	Runnable loadTask = new GongGaoLoadTask(this); // 下载数据的
	Runnable postLoadTask = new NotesListUpdater(this); // 更新List

	@Override
	protected void onCreate(Bundle savedInstanceState) {//生命周期,运行顺序:1.先运行
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes_gonggao);

		titleView = (TextView) findViewById(R.id.text_notes_gonggao);
		backButton = (MyImageButton) findViewById(R.id.btn_notes_gonggao);
		progressLayout = (LinearLayout) findViewById(R.id.lin_notes_gonggao_progressBar);

		backButton.setOnClickListener(new NotesRetryClickListener(this)); // 设定有监听事件
	}
	
	//运行顺序:2.执行onRuseme
	@Override
	protected void onResume() {
		System.out.println("Resume GongGao");
		super.onResume();

		// onResume always follows onCreate, so the views bound above exist before the thread
		// starts. The cleared flag keeps later resumes from reloading.
		if (firstLoad) { // 第一次加载,即执行..
			firstLoad = false;
			loadThread = new Thread(loadTask); // 数据加载线程(下载数据给出去)
			loadThread.start();
		}
	}
}
