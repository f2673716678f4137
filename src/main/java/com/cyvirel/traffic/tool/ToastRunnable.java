package com.cyvirel.traffic.tool;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	ToastRunnable() {
		
	}

	@Override
	public void run() {
      Toast.makeText(ToastUtil.context, ToastUtil.message, ToastUtil.duration).show();
	}
}
