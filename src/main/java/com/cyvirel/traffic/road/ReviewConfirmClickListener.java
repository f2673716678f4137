/*
 * Confirm button of the audit confirmation dialog: it starts the owning dialog's reviewRunnable on
 * a new thread, because that task makes a network request.
 */
package com.cyvirel.traffic.road;

import android.content.DialogInterface;

class ReviewConfirmClickListener implements DialogInterface.OnClickListener {
	final RoadShenHeReviewDialog dialog;

	ReviewConfirmClickListener(RoadShenHeReviewDialog owner) {
		dialog = owner;
	}

    public void onClick(DialogInterface dialog, int which) {
        // 执行确定按钮操作
        new Thread(this.dialog.reviewRunnable).start();
    }
}
