/*
 * Dialog button callback that holds the main activity and finishes it on a click of whichever
 * button it is attached to.
 */
package com.cyvirel.traffic;

import android.content.DialogInterface;

/**
 * 主界面 确认退出：关闭主界面，应用随之结束（启动界面在打开主界面后已关闭）
 */
class MainExitConfirmListener implements DialogInterface.OnClickListener {
	MainActivity activity;

	MainExitConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface arg0, int arg1) {
		activity.finish();
	}


}
