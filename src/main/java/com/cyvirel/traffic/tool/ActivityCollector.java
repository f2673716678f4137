/*
 * Starts MainActivity from any context with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in
 * the task is brought forward and the activities above it are closed.
 */
package com.cyvirel.traffic.tool;

import android.content.Context;
import android.content.Intent;

import com.cyvirel.traffic.MainActivity;

public class ActivityCollector {
	/**
	 * 统一主页面跳转
	 */
	public static void startMainActivity(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);	
	}
}
