/*
 * Click handler that opens the registration screen and finishes the login screen, so going back
 * from registration does not return to it.
 */
package com.cyvirel.traffic;

import android.content.Intent;
import android.view.View;

/**
 * 登录界面 点击注册时的动作
 */
class LandRegisterListener implements android.view.View.OnClickListener
{
	LandActivity activity;

	LandRegisterListener(LandActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View arg0)
	{
		Intent intent = new Intent();
		intent.setClass(activity, RegisterActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
