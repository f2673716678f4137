/*
 * Builds the change-password screen. It shows the current SessionState account, keeps references
 * to the old, new and confirm password fields, and gives the submit and back buttons separate
 * listener objects that each receive this activity. The String fields start empty, and onCreate
 * reads none of the inputs.
 */
package com.cyvirel.traffic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvirel.traffic.UI.MyImageButton;
import com.cyvirel.traffic.model.SessionState;

public class ChangePwdActivity extends Activity {
	TextView textView = null;
	EditText oldPwdInput = null;
	EditText newPwdInput = null;
	EditText confirmPwdInput = null;
	MyImageButton btn = null;
	String userName = "";
	
	String message = "";
	String oldPassword = "";
	String newPassword = "";
	String confirmPassword = "";
	/**
	 * Created in onCreate, so it is bound to the main thread's looper.
	 */
	Handler handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepwd);
		
		// Logs the account before it is shown; an empty account from FirstActivity's reset prints
		// as an empty value.
		System.out.println("UserName -- >"+SessionState.account);
		
		handler = new Handler();
		
		textView = (TextView) findViewById(R.id.Text_changePwd_youname);
		// The account is shown read-only and also kept in userName, so later steps use the same value
		// even if SessionState changes afterwards.
		textView.setText(SessionState.account);
		userName = SessionState.account;
		oldPwdInput = (EditText) findViewById(R.id.Edit_changePwd_old);
		newPwdInput = (EditText) findViewById(R.id.Edit_changePwd_new);
		confirmPwdInput = (EditText) findViewById(R.id.Edit_changePwd_new2);
		btn = (MyImageButton) findViewById(R.id.Btn_changePwd);
		// The listener gets this activity, so it can reach the package-private input fields and
		// strings declared above.
		btn.setOnClickListener(new ChangePwdClickListener(this));
		
		MyImageButton btnBack = (MyImageButton)findViewById(R.id.btn_changepwd_title_back);
		btnBack.setOnClickListener(new ChangePwdBackListener(this));
	}
}
