package com.cyvirel.traffic.peccancy;

import android.content.DialogInterface;

/**
 * The delete dialog's cancel button only closes the dialog; the car stays.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
	final DeleteConfirmHandler handler;

	DismissClickListener(DeleteConfirmHandler handler) {
		this.handler = handler;
	}

	/**
	 * This only dismisses the dialog, so no request is made and the list is unchanged.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 执行取消按钮操作
		dialog.dismiss();
	}
}
