/*
 * Cancel button of the audit confirmation dialog: it closes the dialog without starting the review
 * request, so the row stays as it was.
 */
package com.cyvirel.traffic.road;

import android.content.DialogInterface;

class ReviewCancelClickListener implements DialogInterface.OnClickListener {
	final RoadShenHeReviewDialog dialog;

	ReviewCancelClickListener(RoadShenHeReviewDialog owner) {
		dialog = owner;
	}

    public void onClick(DialogInterface dialog, int which) {
        // 执行取消按钮操作
        dialog.dismiss();
    }
}
