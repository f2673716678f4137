/*
 * Runs on the UI thread after a found-user reply, reusing the activity's own intent to carry the
 * user name and the reply's pwdTs into the second forgot-password screen.
 */
package com.cyvirel.traffic;

import android.content.Intent;

import com.cyvirel.traffic.tool.LoginXmlHandler;

/**
 * 用户存在时，在UI线程进入下一个步骤
 */
class ForgetPwdNextStep implements Runnable {
	ForgetPwdActivity activity;
	
	ForgetPwdNextStep(ForgetPwdActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		Intent intent = activity.getIntent();
		intent.putExtra("name", activity.userName);
		intent.putExtra("pwdTs", LoginXmlHandler.result.getPwdTs());
		intent.setClass(activity, ForgetPwd2Activity.class);
		activity.startActivity(intent);
	}
}
