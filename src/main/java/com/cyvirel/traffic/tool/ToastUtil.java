/*
 * Lets any thread show a toast by posting a ToastRunnable to MainActivity.uiHandler.
 */
package com.cyvirel.traffic.tool;

import android.content.Context;

import com.cyvirel.traffic.MainActivity;

public class ToastUtil {

	public static void show(final Context context, final String message, final int duration) {
		MainActivity.uiHandler.post(new ToastRunnable(context, message, duration));
	}
}
