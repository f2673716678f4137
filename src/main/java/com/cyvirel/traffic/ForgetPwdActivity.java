/*
 * First step of password recovery: it collects a user name and wires the submit and back buttons
 * to listeners that get this activity. The three runnables are built during construction and hold
 * this activity, so they reach the same fields and the Handler created in onCreate.
 */
package com.cyvirel.traffic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.cyvirel.traffic.UI.MyImageButton;

public class ForgetPwdActivity extends Activity {
	EditText nameInput = null;
	MyImageButton btn = null;
	String userName = "";
	Handler handler = null;

	Runnable checkTask = new ForgetPwdCheckTask(this);
	Runnable notExistTask = new ForgetPwdNotExistToast(this);
	Runnable nextStepTask = new ForgetPwdNextStep(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.forgetpwd);

		handler = new Handler();

		nameInput = (EditText) findViewById(R.id.Edit_forgetPwd_name);
		btn = (MyImageButton) findViewById(R.id.Btn_forgetPwd_name);
		btn.setOnClickListener(new ForgetPwdUserListener(this));

		MyImageButton btnBack = (MyImageButton)findViewById(R.id.btn_forgetpwd_title_back);
		btnBack.setOnClickListener(new ForgetPwdFinishListener(this));
	}
}
