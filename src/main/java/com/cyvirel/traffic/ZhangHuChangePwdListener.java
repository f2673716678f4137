/*
 * Click handler on ZhangHuActivity that opens ChangePwdActivity and finishes the current screen,
 * but only for a logged-in session; otherwise it shows a please-log-in toast and stays.
 */
package com.cyvirel.traffic;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.tool.ToastUtil;

class ZhangHuChangePwdListener implements View.OnClickListener {
	final ZhangHuActivity activity;

	ZhangHuChangePwdListener(ZhangHuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (SessionState.loggedIn) {
			Intent intent = new Intent();
			intent.setClass(activity, ChangePwdActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else
			ToastUtil.show(activity, "请先登录!", Toast.LENGTH_SHORT);
	}
}
