package com.cyvirel.traffic.peccancy;

import android.widget.Toast;

import com.cyvirel.traffic.tool.BaseResultHandler;
import com.cyvirel.traffic.tool.ToastUtil;

/**
 * Shows the outcome of DeleteCarRunnable on the UI thread: on success the row goes and the list
 * reloads; otherwise the server message is shown.
 */
class DeleteResultRunnable implements Runnable {
	final DeleteConfirmHandler handler;

	DeleteResultRunnable(DeleteConfirmHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (BaseResultHandler.result.getStatus().equals("true")) {
			ToastUtil.show(handler.activity, "\u5220\u9664\u8f66\u8f86\u6210\u529f", Toast.LENGTH_SHORT);
			// The car page reloads too, as after an add.
			PeccancyActivity.retryPending = true;
			// The row at the saved position goes at once, before the reload thread refreshes the
			// list.
			handler.activity.carInfos.remove(handler.position);
			handler.activity.carInfoAdapter.notifyDataSetChanged();
			// The reload runs on its own thread, off the UI thread.
			new Thread(handler.activity.loadTask).start();
		} else {
			ToastUtil.show(handler.activity, BaseResultHandler.result.getMessage(), Toast.LENGTH_SHORT);
		}
	}
}
