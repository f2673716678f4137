/*
 * Query form that collects a driving number and an archive number and hands them to the result
 * screen. onCreate must run before any listener fires, because the getters read the EditText
 * fields it looks up. SearchClickListener copies the getters' values into drivingNo and archiveNo,
 * and it fills message when one of them is empty.
 */
package com.cyvirel.traffic.driver;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;

public class PecDrivNoDabhActivity extends Activity {
	ImageButton btn_Search;
	MyImageButton btn_back;
	/**
	 * Stays null until onCreate assigns it, so calling getDrivingNo or getArchiveNo before then
	 * throws NullPointerException.
	 */
	EditText edit_drivingNo = null;
	EditText edit_archiveNo = null;
	String message = "";
	String drivingNo = "";
	String archiveNo = "";

	/**
	 * Returns the raw text without trimming, so input made only of spaces passes the empty check
	 * in SearchClickListener.
	 */
	public String getDrivingNo() {
		return this.edit_drivingNo.getText().toString();
	}

	public String getArchiveNo() {
		return this.edit_archiveNo.getText().toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.peccancy_drivno_dabh);

		System.out.println("OnCreate pecdrivNo");

		this.edit_archiveNo = ((EditText) findViewById(R.id.Edit_pec_drivNo_dabh_dabh));
		this.edit_drivingNo = ((EditText) findViewById(R.id.Edit_pec_drivNo_dabh_jszh));

		// Only the archive field gets the focus listener; the driving-number field has none.
		this.edit_archiveNo
				.setOnFocusChangeListener(new EditFocusListener(this));

		this.btn_Search = ((ImageButton) findViewById(R.id.Btn_pec_drivNo_dabh_Search));
		this.btn_Search.setOnClickListener(new SearchClickListener(this));
		this.btn_Search.setOnTouchListener(new SearchTouchListener(this));

		this.btn_back = ((MyImageButton) findViewById(R.id.btn_peccancy_drivno_dabh_title_back));
		this.btn_back.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		System.out.println("OnResume pecdrivNo");
	}
}
