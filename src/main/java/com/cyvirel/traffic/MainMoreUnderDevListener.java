/*
 * Click handler for more-screen entries that are still in development; it only shows a short toast
 * saying the section is under development.
 */
package com.cyvirel.traffic;

import android.view.View;
import android.widget.Toast;

import com.cyvirel.traffic.tool.ToastUtil;

/**
 * 更多界面点击正在开发工作 时的动作
 */
class MainMoreUnderDevListener implements android.view.View.OnClickListener {
	MainMoreActivity activity;
	
	MainMoreUnderDevListener(MainMoreActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View arg0) {
		ToastUtil.show(activity, "此版块正在研发", Toast.LENGTH_SHORT);
	}
	
}
