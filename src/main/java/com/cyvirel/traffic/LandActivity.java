/*
 * Login screen. It finds the name, password and auto-login inputs, then gives the login and
 * register buttons both a click listener and a touch listener, each built with this activity. The
 * back button gets its own listener.
 */
package com.cyvirel.traffic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.cyvirel.traffic.UI.MyImageButton;
import com.cyvirel.traffic.model.SavedLogin;

/**
 * Login screen. Both fields are prefilled from SavedLogin before any listener is attached.
 */
public class LandActivity extends Activity {

	EditText nameInput = null;
	EditText pwdInput = null;
	CheckBox autoLandBox = null;

	/**
	 * These stay empty here; the prefill reads SavedLogin directly.
	 */
	String savedName = "";
	String savedPwd = "";
	/**
	 * Defaults to "1"; onCreate neither changes it nor reads autoLandBox.
	 */
	String autoLandFlag = "1";

	ImageButton stringBut = null;
	ImageButton stringBut_register = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.land);
		
		nameInput = (EditText) findViewById(R.id.Edit_land_name);
		pwdInput = (EditText) findViewById(R.id.Edit_land_password);
		autoLandBox = (CheckBox) findViewById(R.id.che_land_autoLand);
		nameInput.setText(SavedLogin.userName);
		pwdInput.setText(SavedLogin.password);

		stringBut = (ImageButton) findViewById(R.id.Btn_land);
		stringBut.setOnClickListener(new LandSubmitListener(this));
		// Both listeners get the activity, so they share its nameInput, pwdInput and autoLandBox
		// fields.
		stringBut.setOnTouchListener(new LandLoginTouchListener(this));

		stringBut_register = (ImageButton) findViewById(R.id.Btn_land_register);
		stringBut_register.setOnClickListener(new LandRegisterListener(this));
		stringBut_register.setOnTouchListener(new LandRegisterTouchListener(this));

		MyImageButton btnBack = (MyImageButton)findViewById(R.id.btn_land_title_back);
		btnBack.setOnClickListener(new LandFinishListener(this));
	}
}
