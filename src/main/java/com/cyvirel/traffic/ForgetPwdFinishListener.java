/*
 * Click handler that closes the first forgot-password screen by finishing its activity.
 */
package com.cyvirel.traffic;

import android.view.View;

/**
 * 忘记密码界面 完成动作
 */
class ForgetPwdFinishListener implements android.view.View.OnClickListener {
	ForgetPwdActivity activity;
	
	ForgetPwdFinishListener(ForgetPwdActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View arg0) {
		activity.finish();
	}
	
}
