package com.cyvirel.traffic.road;

import android.widget.Toast;

import com.cyvirel.traffic.tool.ToastUtil;

/**
 * Runs on the UI thread after a successful audit. It shows a "review succeeded" toast and
 * refreshes the list now that the row is gone.
 */
class RoadShenHeReviewSuccessTask implements Runnable {
	final RoadShenHeReviewTask reviewTask;

	RoadShenHeReviewSuccessTask(RoadShenHeReviewTask owner) {
		this.reviewTask = owner;
	}

	public void run() {
        ToastUtil.show(reviewTask.dialog.activity,
                "审核成功", Toast.LENGTH_SHORT);
        reviewTask.dialog.activity.pageHelper.notifyDataSetChanged();
	}
}
