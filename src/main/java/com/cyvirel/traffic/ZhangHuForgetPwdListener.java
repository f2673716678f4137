/*
 * Click handler that opens ForgetPwdActivity from ZhangHuActivity with no login check, and
 * finishes ZhangHuActivity so it is not left on the back stack.
 */
package com.cyvirel.traffic;

import android.content.Intent;
import android.view.View;

class ZhangHuForgetPwdListener implements View.OnClickListener {
	final ZhangHuActivity activity;

	ZhangHuForgetPwdListener(ZhangHuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ForgetPwdActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
