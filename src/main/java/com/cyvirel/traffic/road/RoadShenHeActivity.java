/*
 * Screen that loads road broadcasts filtered by pass and valid flags. The constructor creates
 * FetchAuditListTask and RoadShenHeLoader around this instance. onCreate binds the views and click
 * handlers, then runs the fetch on a new thread. That thread fills responseText and posts
 * updateTask back to the UI thread.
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
import com.cyvirel.traffic.tool.RoadAuditAdapter;

import java.util.ArrayList;

public class RoadShenHeActivity extends Activity {
	final private String emptyText = "";
	String passState = "0",validState = "1";
	
	String responseText = "";
	TextView statusText = null;
	RefreshLoadView refreshView = null;
	ListView listView = null;
	RoadAuditAdapter pageHelper = null;
	ArrayList items = null;
	Runnable loadTask = null,updateTask = null;
	LinearLayout progressBar = null;
	MyImageButton retryButton = null,backButton = null;
	
	/**
	 * Both tasks keep a reference to this instance; the fetch reads progressBar, so it must start
	 * only after onCreate has assigned the views, as it does.
	 */
	public RoadShenHeActivity(){
		loadTask = new FetchAuditListTask(this);
		updateTask = new RoadShenHeLoader(this);
	}
	
	/**
	 * Maps the road state codes "0" to "4" to their icons; any other value, null included, falls
	 * back to the same icon as "0".
	 */
	public static int getRoadIcon(String road) {
		int resource = R.drawable.road_changtong_1;
		if ("0".equals(road)) {
			resource = R.drawable.road_changtong_1;
		} else if ("1".equals(road)) {
			resource = R.drawable.road_huanxing_1;
		} else if ("2".equals(road)) {
			resource = R.drawable.road_yongji_1;
		} else if ("3".equals(road)) {
			resource = R.drawable.road_shigu_1;
		} else if ("4".equals(road)) {
			resource = R.drawable.road_fenglu_1;
		}
		return resource;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.road_shenhe);
        
        statusText = (TextView) findViewById(R.id.text_road_shenhe);
        
        retryButton = (MyImageButton) findViewById(R.id.btn_road_shenhe);
        progressBar = (LinearLayout) findViewById(R.id.lin_road_shenhe_progressBar);
        retryButton.setOnClickListener(new RoadShenHeRetryClickListener(this));
        
        backButton = (MyImageButton) findViewById(R.id.btn_road_shenhe_back);
        backButton.setOnClickListener(new ActivityFinishClickListener(this));
        
        // items is created before the worker thread starts, so the loader finds a list that is not
        // null.
        items = new ArrayList();
        Thread thread = new Thread(loadTask);
		thread.start();
    }
}
