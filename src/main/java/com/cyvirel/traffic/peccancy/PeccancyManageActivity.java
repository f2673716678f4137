/*
 * Screen for managing the account's cars, with a progress layout, a result text and a car list.
 * onCreate starts CarListLoader on a background thread. refreshTask holds a CarListStateUpdater,
 * and both tasks get this activity, through which they reach carInfos, carInfoAdapter and the
 * views. When a started screen returns code 100 with add_tag "true", the shown list is emptied and
 * loaded again.
 */
package com.cyvirel.traffic.peccancy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;
import com.cyvirel.traffic.tool.PeccancyAdapter;

import java.util.ArrayList;

public class PeccancyManageActivity extends Activity {
	Intent intent = null;
	String keyword = "";
	TextView resultText = null;
	RelativeLayout progressLayout = null;
	/**
	 * Created with the activity on the main thread, so runnables posted to it run there.
	 */
	Handler handler = new Handler();
	//内存中的数据
	ArrayList carInfos = null;
	PeccancyAdapter carInfoAdapter;
	ListView carInfoList;
	MyImageButton backButton, addButton;
    Runnable loadTask = new CarListLoader(PeccancyManageActivity.this);
    Runnable refreshTask = new CarListStateUpdater(PeccancyManageActivity.this);
	
    /**
     * Same code-to-icon mapping as PeccancyActivity.carTypeIcon. For example, "01" gives
     * daxingche, and any unlisted code gives xiaoxingche.
     */
    final int getCarTypeIcon(String carType){
    	int tag = R.drawable.xiaoxingche;
		if(carType.equals("02"))
		    tag = R.drawable.xiaoxingche;
		else if(carType.equals("01"))
			tag = R.drawable.daxingche;
		else if(carType.equals("17"))
			tag = R.drawable.motuoche;
		else if(carType.equals("13"))
			tag = R.drawable.yunshuce;
		else if(carType.equals("15"))
			tag = R.drawable.guache;
		return tag;
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	  // Other result codes are ignored, and so is a missing or non-"true" add_tag.
	  if(resultCode == 100){
		  String tag = data.getStringExtra("add_tag");
		  System.out.println(tag);
		  if(tag!=null){
			  if(tag.equals("true")){
				  // The first load may have failed or not finished yet: then there is no list to clear.
				  if (carInfoAdapter != null) {
					  carInfos.clear();
					  carInfoAdapter.notifyDataSetChanged();
				  }
				  // The reload runs on a new thread, reusing the same loader instance.
				  new Thread(loadTask).start();
			  }
		  }
	  }
	}
	
	@Override
	protected void onCreate(Bundle s) {
		super.onCreate(s);
		this.setContentView(R.layout.peccancy_manage);
		progressLayout = (RelativeLayout) this.findViewById(R.id.rel_peccancy_manage_ProgressBar);
		resultText = (TextView) this.findViewById(R.id.Text_peccancy_manage_result);
		carInfoList = (ListView) this.findViewById(R.id.list_peccancy_manage_carinfo);
		intent = getIntent();
		backButton = (MyImageButton) this.findViewById(R.id.btn_peccancy_manage_back);
		backButton.setOnClickListener(new ManageBackClickListener(PeccancyManageActivity.this));
		addButton = (MyImageButton) this.findViewById(R.id.btn_peccancy_manage_addcar);
		addButton.setOnClickListener(new OpenAddCarClickListener(PeccancyManageActivity.this));
		// Unlike PeccancyActivity, the first load starts without checking for a logged-in session.
		new Thread(loadTask).start();
	}
}
