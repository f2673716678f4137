/*
 * Posted to the UI thread when the user lookup fails, it toasts that the user name does not exist.
 */
package com.cyvirel.traffic;

import android.widget.Toast;

/**
 * 在UI线程显示用户不存在
 */
class ForgetPwdNotExistToast implements Runnable {
	ForgetPwdActivity activity;
	
	ForgetPwdNotExistToast(ForgetPwdActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		Toast.makeText(activity, "此用户名不存在", Toast.LENGTH_SHORT).show();
	}
}
