/*
 * Shows the violation query result for one car. onCreate reads the car type, plate number and sbh
 * number from the starting intent and shows the full plate. It then starts QueryPeccancyTask on a
 * background thread. That task stores the reply in response, may set carAdded, and posts
 * refreshTask, a ResultListUpdater, to handler, so the update runs on the main thread where
 * handler was created.
 */
package com.cyvirel.traffic.peccancy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;

public class PeccancyResultActivity extends Activity {
	Intent intent=null;

	TextView violationTimeText=null,violationAddressText=null,violationActionText=null, violationCountText=null,
			 plateText=null;

	String response = "";
	Handler handler = new Handler();
	String carType = "";
	String plateNumber="";
	String sbhNumber = "";
	MyImageButton backButton;
	TabHost tabHost;
	RelativeLayout progressLayout = null;
	/**
	 * Holds the string "false" until QueryPeccancyTask has saved the car to the account, then
	 * "true".
	 */
	String carAdded = "false";
	Runnable loadTask = new QueryPeccancyTask(this);
	Runnable refreshTask = new ResultListUpdater(this);
	
	
    /**
     * Empty override: results from screens started here are ignored.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  
	}	
	
	@Override
	protected void onCreate(Bundle s) {
		super.onCreate(s);
		this.setContentView(R.layout.peccancy_result);
		
		
		progressLayout = (RelativeLayout) this.findViewById(R.id.rel_peccancy_result_ProgressBar);
		tabHost = (TabHost) findViewById(R.id.main_tab);
		intent = getIntent();
		backButton = (MyImageButton) this.findViewById(R.id.btn_peccancy_result_back);
		violationAddressText = (TextView)this.findViewById(R.id.Text_peccancy_result_style_mywfdz);
		violationTimeText = (TextView)this.findViewById(R.id.Text_peccancy_result_style_mywfsj);
		violationActionText = (TextView)this.findViewById(R.id.Text_peccancy_result_style_mywfxw);
		violationCountText = (TextView) this.findViewById(R.id.Text_peccancy_result_wzcs);
		plateText = (TextView) this.findViewById(R.id.text_peccancy_result_hphm);
		carType =  intent.getStringExtra("cllx");
		// A fixed "鲁C" prefix goes in front of the entered plate, so "12345" becomes "鲁C12345".
		// That full string is the plateNo sent by the query. A missing extra gives "鲁Cnull".
		plateNumber = "鲁C"+intent.getStringExtra("plateNumber");
		sbhNumber = intent.getStringExtra("sbhNumber");
		plateText.setText(plateNumber);
		backButton.setOnClickListener(new ResultCloseListener(this));
		
		new Thread(loadTask).start();
		
	}
}
