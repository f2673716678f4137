/*
 * Handler for WelcomePageActivity that maps message code go_home to startFirstActivity and
 * go_guide to startGuidePage; other codes get only the default handling.
 */
package com.cyvirel.traffic;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
	final WelcomePageActivity activity;

	WelcomeHandler(WelcomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case WelcomePageActivity.go_home:// 进入应用的主页
			activity.startFirstActivity();
			break;
		case WelcomePageActivity.go_guide:// 进入应用第一次启动的导航页面
			activity.startGuidePage();
			break;
		}
		super.handleMessage(msg);
	}
}
