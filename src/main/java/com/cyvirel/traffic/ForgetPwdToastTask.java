/*
 * Runnable posted to ForgetPwd2Activity's handler that shows the activity's current message as a
 * short toast.
 */
package com.cyvirel.traffic;

import android.widget.Toast;

class ForgetPwdToastTask implements Runnable {
	final ForgetPwd2Activity activity;

	ForgetPwdToastTask(ForgetPwd2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, activity.message, Toast.LENGTH_SHORT).show();
	}
}
