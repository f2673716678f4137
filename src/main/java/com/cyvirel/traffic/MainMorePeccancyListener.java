/*
 * Click handler for the peccancy entry on the more screen: opens PeccancyManageActivity only when
 * SessionState.loggedIn is set, which the login task sets on success, and otherwise toasts a
 * request to log in first.
 */
package com.cyvirel.traffic;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.peccancy.PeccancyManageActivity;
import com.cyvirel.traffic.tool.ToastUtil;

/**
 * 更多界面点击违章 时的动作
 */
class MainMorePeccancyListener implements android.view.View.OnClickListener {
	MainMoreActivity activity;
	
	MainMorePeccancyListener(MainMoreActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View arg0) {
		if (SessionState.loggedIn) {//已经成功登录后才能进入
			Intent intent = new Intent();
			
			intent.setClass(activity, PeccancyManageActivity.class);
			activity.startActivity(intent);
		} else {
			ToastUtil.show(activity, "请先登录！", Toast.LENGTH_SHORT);
		}
	}
	
}
