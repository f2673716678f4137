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

/**
 * Registration form. The password question spinner uses the same string array that
 * ForgetPwd2Activity indexes with the stored pwdTs.
 */
public class RegisterActivity extends Activity {
	Intent intent = null;

	EditText edittext1 = null;
	EditText edittext2 = null;
	EditText edittext3 = null;
	EditText edittext4 = null;
	EditText edittext5 = null;

	Spinner spinner = null;
	EditText edittext6 = null;

	ImageButton stringBut = null;

	String name = "";
	String password = "";
	String password2 = "";
	String phone = "";
	String email = "";
	String pwdTs = "";
	String pwdDa = "";

	String difficulty = "";

	Handler handler = new Handler();
	Runnable myRunnable = new RegisterTask(this);
	Runnable runnable = new RegisterToastTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.register);

		edittext1 = (EditText) findViewById(R.id.Edit_register_name);
		edittext2 = (EditText) findViewById(R.id.Edit_register_password);
		edittext3 = (EditText) findViewById(R.id.Edit_register_password2);
		edittext4 = (EditText) findViewById(R.id.Edit_register_phone);
		edittext5 = (EditText) findViewById(R.id.Edit_register_email);
		spinner = (Spinner) findViewById(R.id.spinner_register_ts);
		edittext6 = (EditText) findViewById(R.id.Edit_register_da);

		// 将可选内容与ArrayAdapter连接起来
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.spinner_pwdTs_array,
				android.R.layout.simple_spinner_item);

		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// 将adapter 添加到spinner中
		spinner.setAdapter(adapter);

		stringBut = (ImageButton) findViewById(R.id.Btn_register);
		stringBut.setOnClickListener(new RegisterSubmitListener(this));
		// The register button has both a click listener and a touch listener, so touch events
		// reach the touch listener first.
		stringBut.setOnTouchListener(new RegisterButtonTouchListener(this));
		
		MyImageButton btnBack = (MyImageButton)findViewById(R.id.btn_register_title_back);
		btnBack.setOnClickListener(new RegisterCancelListener(this));
		
	}
}
