package com.cyvirel.traffic.peccancy;

import android.content.DialogInterface;

/**
 * The delete dialog's confirm button: the delete is a network call, so it runs on a new thread.
 */
class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
	final DeleteConfirmHandler handler;

	ConfirmDeleteClickListener(DeleteConfirmHandler handler) {
		this.handler = handler;
	}

	/**
	 * Each click wraps the same deleteTask in a new thread, off the UI thread.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 执行确定按钮操作
		new Thread(handler.deleteTask).start();
	}
}
