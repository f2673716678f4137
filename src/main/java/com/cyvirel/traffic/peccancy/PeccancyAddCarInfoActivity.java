/*
 * Form screen for adding a car to the account, with a car-type spinner filled from
 * spinner_cllx_array, plate and sbh fields, and back and add buttons in the title bar. onCreate
 * only finds the views and attaches listeners, each built with this activity. Its state sits in
 * package-private fields, which AddCarRequestTask and AddCarResultHandler can reach because they
 * are built with this activity.
 */
package com.cyvirel.traffic.peccancy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;

import java.util.ArrayList;

public class PeccancyAddCarInfoActivity extends Activity {

	String message;
	MyImageButton backButton,addButton;
	EditText plateNumberEdit, sbhEdit;
	Spinner carTypeSpinner;
	/**
	 * Start as empty strings, not null.
	 */
	String carTypeCode = "",plateNumber = "",carNoText = ""; 
	ArrayList carInfos = null;
	SimpleAdapter adapter = null;
	/**
	 * Whether the last add succeeded.
	 */
	boolean added = false;

    /**
     * Both runnables are built during field setup, before onCreate has found any view, so they can
     * read views only when they run.
     */
    Runnable addTask = new AddCarRequestTask(PeccancyAddCarInfoActivity.this);
    Runnable refreshTask = new AddCarResultHandler(PeccancyAddCarInfoActivity.this);
    String response;
	
    
	@Override
	protected void onCreate(Bundle s) {
		super.onCreate(s);
		this.setContentView(R.layout.peccancy_addcar);
		carTypeSpinner = (Spinner) this.findViewById(R.id.spinner_peccancy_addcar_cllx);
		plateNumberEdit = (EditText) this.findViewById(R.id.Edit_peccancy_addcar_plateNumber);
		sbhEdit = (EditText) this.findViewById(R.id.Edit_peccancy_addcar_sbh);
		// The sbh field gets its own focus listener.
		sbhEdit.setOnFocusChangeListener(new AddCarHintFocusListener(this));
		ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter
				.createFromResource(this, R.array.spinner_cllx_array, android.R.layout.simple_spinner_item);
		arrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		carTypeSpinner.setAdapter(arrayAdapter);
		backButton = (MyImageButton) this.findViewById(R.id.btn_peccancy_addcar_title_back);
		backButton.setOnClickListener(new AddCarCancelListener(this));
		addButton = (MyImageButton) this.findViewById(R.id.btn_peccancy_addcar_title_add);
		addButton.setOnClickListener(new AddCarClickListener(this));
		
		
	}
}
