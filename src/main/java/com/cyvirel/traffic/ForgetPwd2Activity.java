/*
 * Second step of password recovery. It receives the user name and a question index "pwdTs" from
 * the starting intent, shows the name and the matching question text from spinner_pwdTs_array, and
 * wires the OK and back buttons. The submit and toast runnables are built with this activity
 * during construction, so they share its fields and the main-thread Handler.
 */
package com.cyvirel.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvirel.traffic.UI.MyImageButton;

public class ForgetPwd2Activity extends Activity {
	TextView textViewName = null;
	TextView textViewPwdts = null;
	EditText answerInput = null;
	EditText newPwdInput = null;
	EditText confirmPwdInput = null;
	MyImageButton btnOK = null;
	String userName = "";
	String pwdTs = "";
	String answer = "";
	String newPassword = "";
	String confirmPassword = "";
	String message = "";

	Handler handler = new Handler();
	Runnable submitTask = new ForgetPwdSubmitTask(this);
	Runnable resultTask = new ForgetPwdToastTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpwd2);

		textViewName = (TextView) findViewById(R.id.Text_forgetPwd2_myname);
		textViewPwdts = (TextView) findViewById(R.id.Text_forgetPwd2_myPwdTs);
		answerInput = (EditText) findViewById(R.id.Edit_forgetPwd2_myPwdDa);
		newPwdInput = (EditText) findViewById(R.id.Edit_forgetPwd2_pwd_new);
		confirmPwdInput = (EditText) findViewById(R.id.Edit_forgetPwd2_pwd_new2);
		btnOK = (MyImageButton) findViewById(R.id.Btn_forgetPwd2);

		Intent intent = getIntent();
		userName = intent.getStringExtra("name");
		pwdTs = intent.getStringExtra("pwdTs");

		textViewName.setText(userName);
		String[] officialList = this.getResources().getStringArray(R.array.spinner_pwdTs_array);
		// pwdTs must be a decimal index within the array, so "2" shows the third entry. A null or
		// non-numeric extra makes parseInt throw, and an out-of-range number throws
		// ArrayIndexOutOfBoundsException.
		String todisplay = officialList[Integer.parseInt(pwdTs)];
		textViewPwdts.setText(todisplay);

		// The listener holds the activity, so it can read answerInput, newPwdInput and
		// confirmPwdInput.
		btnOK.setOnClickListener(new ForgetPwd2SubmitListener(this));
		
		MyImageButton btnBack = (MyImageButton)findViewById(R.id.btn_forgetpwd2_title_back);
		btnBack.setOnClickListener(new ForgetPwd2FinishListener(this));
	}
}
