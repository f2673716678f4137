/*
 * Runs on the UI thread after a failed audit request. It shows the message from
 * BaseResultHandler's static result and redraws the list without removing the row.
 */
package com.cyvirel.traffic.road;

import android.widget.Toast;

import com.cyvirel.traffic.tool.BaseResultHandler;
import com.cyvirel.traffic.tool.ToastUtil;

class RoadShenHeReviewFailureTask implements Runnable {
	final RoadShenHeReviewTask reviewTask;

	RoadShenHeReviewFailureTask(RoadShenHeReviewTask owner) {
		this.reviewTask = owner;
	}

	public void run() {
        ToastUtil.show(reviewTask.dialog.activity,
                BaseResultHandler.result.getMessage(), Toast.LENGTH_SHORT);
        reviewTask.dialog.activity.pageHelper.notifyDataSetChanged();
	}
}
