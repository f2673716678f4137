/*
 * Click handler that closes the second forgot-password screen by finishing the activity it was
 * built with.
 */
package com.cyvirel.traffic;

import android.view.View;

/**
 * 忘记密码界面的 完成动作
 */
class ForgetPwd2FinishListener implements android.view.View.OnClickListener {
	ForgetPwd2Activity activity;
	
	ForgetPwd2FinishListener(ForgetPwd2Activity activity) {
		this.activity = activity;
	}
	public void onClick(View arg0) {
		activity.finish();
	}
	
}
