/*
 * Click handler that shows a short under-development toast for a more-screen feature, the same
 * message MainMoreUnderDevListener shows.
 */
package com.cyvirel.traffic;

import android.view.View;
import android.widget.Toast;

import com.cyvirel.traffic.tool.ToastUtil;

/**
 * 更多界面 功能正在开发中的提示
 */
class MainMoreUnderDevTipListener implements android.view.View.OnClickListener {
	MainMoreActivity activity;
	
	MainMoreUnderDevTipListener(MainMoreActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View arg0) {
		ToastUtil.show(activity, "此版块正在研发", Toast.LENGTH_SHORT);
	}
	
}
