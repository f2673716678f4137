/*
 * Result screen for the driver query. It reads the driving number and archive number from its
 * starting intent and runs QueryRunnable on a new thread. That thread stores the service response
 * in result and posts ShowResultRunnable through handler. ShowResultRunnable then runs on the main
 * thread, where it hides the progress layout, shows the info layout and fills the TextViews and
 * the violation list. The package-visible fields are state shared with those two runnables.
 */
package com.cyvirel.traffic.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;

public class PecDrivNoDabhResultActivity extends Activity {
	RelativeLayout layout_info;
	RelativeLayout layout_Progress;
	MyImageButton btn_back;
	Intent intent = null;
	/**
	 * The query thread writes this and ShowResultRunnable reads it; the write happens before the
	 * post through handler, so the reader sees the response.
	 */
	String result = "";
	/**
	 * Created during construction on the main thread, so it is bound to the main looper, and
	 * runnables posted from the query thread run where views may be touched.
	 */
	Handler handler = new Handler();
	/**
	 * Replaced in onCreate by the jszh extra; getStringExtra gives null when the extra is absent.
	 */
	String drivingNo = "";
	String archiveNo = "";
	TextView peccancy_drivno_dabh_result_jszh = null;
	TextView peccancy_drivno_dabh_result_dabh = null;
	TextView peccancy_drivno_dabh_result_xingm = null;
	TextView peccancy_drivno_dabh_result_zjcx = null;
	TextView peccancy_drivno_dabh_result_jszzt = null;
	TextView peccancy_drivno_dabh_result_cclzrq = null;
	TextView peccancy_drivno_dabh_result_jszyxq = null;
	TextView peccancy_drivno_dabh_result_wfljjf = null;
	TextView peccancy_drivno_dabh_result_qfrq = null;
	TextView peccancy_drivno_dabh_result_myjszh = null;
	TextView peccancy_drivno_dabh_result_mydabh = null;
	TextView peccancy_drivno_dabh_result_myxingm = null;
	TextView peccancy_drivno_dabh_result_myzjcx = null;
	TextView peccancy_drivno_dabh_result_myjszzt = null;
	TextView peccancy_drivno_dabh_result_mycclzrq = null;
	TextView peccancy_drivno_dabh_result_myjszyxq = null;
	TextView peccancy_drivno_dabh_result_mywfljjf = null;
	TextView peccancy_drivno_dabh_result_myqfrq = null;
	String peccancy_drivno_dabh_result_mywfdz = "";
	String peccancy_drivno_dabh_result_mywfsj = "";
	String peccancy_drivno_dabh_result_mywfxw = "";
	String peccancy_drivno_dabh_result_myjkbj = "";
	String driverName = "";
	String vehicleClass = "";
	String licenseStatus = "";
	String firstIssueDate = "";
	String validUntil = "";

	/**
	 * Built at construction but reads drivingNo and archiveNo only when run, which is after
	 * onCreate has set them.
	 */
	Runnable networkTask = new QueryRunnable(this);

	/**
	 * Posted by QueryRunnable once result holds the response.
	 */
	Runnable returnRes = new ShowResultRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.peccancy_drivno_dabh_result);

		this.btn_back = ((MyImageButton) findViewById(R.id.btn_peccancy_drivno_dabh_result_back));
		this.intent = getIntent();
		this.layout_info = ((RelativeLayout) findViewById(R.id.rel_peccancy_drivno_dabh_xinxi));
		this.layout_Progress = ((RelativeLayout) findViewById(R.id.rel_peccancy_drivno_dabh_result_ProgressBar));

		// The keys jszh and dabh match the extras put by SearchClickListener.
		this.drivingNo = this.intent.getStringExtra("jszh");
		this.archiveNo = this.intent.getStringExtra("dabh");

		// Fields without my in their names receive label text in ShowResultRunnable, and fields
		// with my receive the values.
		this.peccancy_drivno_dabh_result_jszh = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_jszh));
		this.peccancy_drivno_dabh_result_dabh = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_dabh));
		this.peccancy_drivno_dabh_result_xingm = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_xingm));
		this.peccancy_drivno_dabh_result_zjcx = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_zjcx));
		this.peccancy_drivno_dabh_result_jszzt = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_jszzt));
		this.peccancy_drivno_dabh_result_cclzrq = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_cclzrq));
		this.peccancy_drivno_dabh_result_jszyxq = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_jszyxq));
		this.peccancy_drivno_dabh_result_wfljjf = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_wfljjf));
		this.peccancy_drivno_dabh_result_qfrq = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_qfrq));
		this.peccancy_drivno_dabh_result_myjszh = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_myjszh));
		this.peccancy_drivno_dabh_result_mydabh = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_mydabh));
		this.peccancy_drivno_dabh_result_myxingm = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_myxingm));
		this.peccancy_drivno_dabh_result_myzjcx = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_myzjcx));
		this.peccancy_drivno_dabh_result_myjszzt = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_myjszzt));
		this.peccancy_drivno_dabh_result_mycclzrq = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_mycclzrq));
		this.peccancy_drivno_dabh_result_myjszyxq = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_myjszyxq));
		this.peccancy_drivno_dabh_result_mywfljjf = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_mywfljjf));
		this.peccancy_drivno_dabh_result_myqfrq = ((TextView) findViewById(R.id.Text_peccancy_drivno_dabh_result_myqfrq));

		this.btn_back.setOnClickListener(new ResultBackClickListener(this));
		// Started only after drivingNo and archiveNo are set, because QueryRunnable reads them on
		// the new thread. The posted result cannot run until onCreate returns, since both run on
		// the main thread.
		Thread thread = new Thread(this.networkTask);
		thread.start();
	}
}
