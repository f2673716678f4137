/*
 * Runs on the UI thread to toast whatever message the login task stored on the login-result
 * activity.
 */
package com.cyvirel.traffic;

import android.widget.Toast;

/**
 * 登录结果 对结果进行显示
 */
class LandResultToastTask implements Runnable
{
	LandResultActivity activity;
	
	LandResultToastTask(LandResultActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		Toast.makeText(activity, activity.message, Toast.LENGTH_SHORT).show();
	}


	

}
