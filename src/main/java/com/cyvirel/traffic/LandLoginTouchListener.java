/*
 * Touch listener that shows the login button's pressed image on down and its normal image on up.
 * It returns false so the event still reaches the view's own click handling.
 */
package com.cyvirel.traffic;

import android.view.MotionEvent;
import android.view.View;

/**
 * 登录界面 登录按钮按下效果
 */
class LandLoginTouchListener implements android.view.View.OnTouchListener
{
	LandActivity activity;
	
	LandLoginTouchListener(LandActivity activity)
	{
		this.activity = activity;
	}
	
	public boolean onTouch(View arg0, MotionEvent arg1)
	{
		if (arg1.getAction() == MotionEvent.ACTION_DOWN)
		{
			arg0.setBackgroundResource(R.drawable.btn_land_2);
		}
		else if (arg1.getAction() == MotionEvent.ACTION_UP)
		{
			arg0.setBackgroundResource(R.drawable.btn_land_1);
		}
		return false;
	}
}
