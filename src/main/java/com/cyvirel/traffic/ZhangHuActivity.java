/*
 * Account menu screen with change-password and forgotten-password rows and a back button, each
 * handled by its own listener class that receives this activity.
 */
package com.cyvirel.traffic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.cyvirel.traffic.UI.MyImageButton;

public class ZhangHuActivity extends Activity {
	private LinearLayout changePwdLayout;
	private LinearLayout forgetPwdLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhanghu);
		changePwdLayout = (LinearLayout) findViewById(R.id.lin_zhanghu_changepwd);
		forgetPwdLayout = (LinearLayout) findViewById(R.id.lin_zhanghu_forgetpwd);
		
		changePwdLayout.setOnClickListener(new ZhangHuChangePwdListener(this));
		
		forgetPwdLayout.setOnClickListener(new ZhangHuForgetPwdListener(this));
		
		MyImageButton btnBack = (MyImageButton)findViewById(R.id.btn_zhanghu_back);
		// Same pattern as the rows: the listener holds the activity so it can act on it when
		// clicked.
		btnBack.setOnClickListener(new ZhangHuBackListener(this));
	}
}
