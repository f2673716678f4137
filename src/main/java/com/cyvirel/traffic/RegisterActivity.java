/*
 * Registration form. It finds the name, password, confirmation, phone, email and answer inputs,
 * fills the question spinner from spinner_pwdTs_array, and gives the register button click and
 * touch listeners built with this activity. RegisterTask and RegisterToastTask are also built with
 * this activity during construction, so they share its input and string fields and the main-thread
 * Handler.
 */
package com.cyvirel.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.cyvirel.traffic.UI.MyImageButton;

public class RegisterActivity extends Activity {
	Intent intent = null;

	EditText nameInput = null;
	EditText pwdInput = null;
	EditText confirmPwdInput = null;
	EditText phoneInput = null;
	EditText emailInput = null;

	Spinner questionSpinner = null;
	EditText answerInput = null;

	ImageButton stringBut = null;

	String message = "";
	String userName = "";
	String password = "";
	String confirmPassword = "";
	String phone = "";
	/**
	 * ForgetPwd2Activity reads a pwdTs string as an index into spinner_pwdTs_array, the same array
	 * that fills questionSpinner below.
	 */
	String pwdTs = "";
	String answer = "";

	String email = "";

	Handler handler = new Handler();
	Runnable submitTask = new RegisterTask(this);
	Runnable resultTask = new RegisterToastTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.register);

		nameInput = (EditText) findViewById(R.id.Edit_register_name);
		pwdInput = (EditText) findViewById(R.id.Edit_register_password);
		confirmPwdInput = (EditText) findViewById(R.id.Edit_register_password2);
		phoneInput = (EditText) findViewById(R.id.Edit_register_phone);
		emailInput = (EditText) findViewById(R.id.Edit_register_email);
		questionSpinner = (Spinner) findViewById(R.id.spinner_register_ts);
		answerInput = (EditText) findViewById(R.id.Edit_register_da);

		// 将可选内容与ArrayAdapter连接起来
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.spinner_pwdTs_array,
				android.R.layout.simple_spinner_item);

		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// 将adapter 添加到spinner中
		questionSpinner.setAdapter(adapter);

		stringBut = (ImageButton) findViewById(R.id.Btn_register);
		// Both listeners get the activity, so they can read every input field and the spinner.
		stringBut.setOnClickListener(new RegisterSubmitListener(this));
		stringBut.setOnTouchListener(new RegisterButtonTouchListener(this));
		
		MyImageButton btnBack = (MyImageButton)findViewById(R.id.btn_register_title_back);
		// The back button uses its own listener class, also built with this activity.
		btnBack.setOnClickListener(new RegisterCancelListener(this));
		
	}
}
