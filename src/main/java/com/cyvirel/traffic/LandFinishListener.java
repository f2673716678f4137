/*
 * Click handler that closes the login screen by finishing its activity.
 */
package com.cyvirel.traffic;

import android.view.View;

/**
 * 登录界面 点击完成时
 */
class LandFinishListener implements android.view.View.OnClickListener{
	LandActivity activity;

	LandFinishListener(LandActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View arg0) {
		activity.finish();
	}


}
