/*
 * Shows the traffic news list page with the same fields as the other list pages. Unlike them, it
 * starts the DongTaiLoadTask worker thread directly from onCreate, with no first-load flag. Fields
 * are package-private so the load task, list task and click listener in this package can use them.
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
 * 交管动态
 */
public class NotesDongTaiActivity extends Activity {
	final private String channelId = "25";
	final private String classId = "1";
	final private int pageSize = 5;

	String channelName = "交管动态";

	String result = "";

	TextView titleView = null;
	RefreshLoadView refreshView = null;
	ListView listView = null;
	NewsListAdapter adapter = null;
	ArrayList items = null;
	LinearLayout progressLayout = null;
	MyImageButton backButton = null;

	Thread loadThread = null;
	Runnable loadTask = new DongTaiLoadTask(this);
	Runnable postLoadTask = new DongTaiListTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes_dongtai);
		titleView = (TextView) findViewById(R.id.text_notes_dongtai);
		backButton = (MyImageButton) findViewById(R.id.btn_notes_dongtai);
		progressLayout = (LinearLayout) findViewById(R.id.lin_notes_dongtai_progressBar);

		backButton.setOnClickListener(new DongTaiRetryClickListener(this));

		// Started after the views above are bound, so they are set by the time the thread runs.
		// Because this happens in onCreate, every re-created instance loads again.
		loadThread = new Thread(loadTask);
		loadThread.start();
	}
}
