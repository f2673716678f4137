package com.cyvirel.traffic.road;

import android.widget.Toast;

import com.cyvirel.traffic.tool.ToastUtil;

/**
 * Runs on the UI thread after a successful audit. It shows a "review succeeded" toast, removes
 * the reviewed row and refreshes the list.
 */
class RoadShenHeReviewSuccessTask implements Runnable {
	final RoadShenHeReviewTask reviewTask;

	RoadShenHeReviewSuccessTask(RoadShenHeReviewTask owner) {
		this.reviewTask = owner;
	}

	public void run() {
        ToastUtil.show(reviewTask.dialog.activity,
                "审核成功", Toast.LENGTH_SHORT);
        reviewTask.dialog.activity.items.remove(reviewTask.dialog.position);
        reviewTask.dialog.activity.pageHelper.notifyDataSetChanged();
	}
}
