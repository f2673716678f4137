/*
 * Click handler for the login button: reads the name and password fields, sets autoLandFlag to "1"
 * or "0" from the auto-login checkbox, and opens the login-result screen with all three values as
 * extras named name, pwd and autoland.
 */
package com.cyvirel.traffic;

import android.content.Intent;
import android.view.View;

/**
 * 登录界面 点击登录时
 */
class LandSubmitListener implements android.view.View.OnClickListener
{
	LandActivity activity;

	LandSubmitListener(LandActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View arg0) {
		activity.savedName = activity.nameInput.getText().toString(); // 登录名
		activity.savedPwd = activity.pwdInput.getText().toString(); // 登录密码
		if (activity.autoLandBox.isChecked()) { // 如果选中自动登录
			activity.autoLandFlag = "1"; // 自动登录标志
		} else {
			activity.autoLandFlag = "0"; // 否则为 0
		}
		
		//打开登录结果临时页面，正在执行登录
		Intent intent = new Intent();

		intent.setClass(activity, LandResultActivity.class);
		intent.putExtra("name", activity.savedName);
		intent.putExtra("pwd", activity.savedPwd);
		intent.putExtra("autoland", activity.autoLandFlag);
		activity.startActivity(intent); // 打开登录结果临时界面
	}


}
