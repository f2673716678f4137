/*
 * Shows a toast with the given text and duration when run; ToastUtil posts it through
 * MainActivity.uiHandler, so the toast is made on that handler's thread.
 */
package com.cyvirel.traffic.tool;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	final Context context;
	final String message;
	final int duration;

	ToastRunnable(Context context, String message, int duration) {
		this.context = context;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() {
      Toast.makeText(context, message, duration).show();
	}
}
