package com.cyvirel.traffic.tool;

import android.content.Context;

import com.cyvirel.traffic.MainActivity;

public class ToastUtil {
	public static Context context;
	public static String message;
	public static int duration;

	public static void show(final Context context, final String message, final int duration) {
		ToastUtil.context = context;
		ToastUtil.message = message;
		ToastUtil.duration = duration;
		MainActivity.uiHandler.post(new ToastRunnable(context, message, duration));
	}
}
