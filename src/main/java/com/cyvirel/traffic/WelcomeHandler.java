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
		case 1000:// 进入应用的主页
			activity.startFirstActivity();
			break;
		case 1001:// 进入应用第一次启动的导航页面
			activity.startGuidePage();
			break;
		}
		super.handleMessage(msg);
	}
}
