/*
 * Receives audit actions from the list adapter and asks the user to confirm. It keeps the row id,
 * list position and pass flag in fields that RoadShenHeReviewTask reads once the confirm button
 * starts it.
 */
package com.cyvirel.traffic.road;

import android.app.AlertDialog;

import com.cyvirel.traffic.tool.AuditActionListener;

class RoadShenHeReviewDialog implements AuditActionListener {
	final RoadShenHeActivity activity;
    /**
     * Each dialog object creates one review task and reuses it for every confirmation.
     */
    Runnable reviewRunnable;
    String roadId;
    String isPass;
    int position;

    RoadShenHeReviewDialog(RoadShenHeActivity owner) {
    	activity = owner;
        reviewRunnable = new RoadShenHeReviewTask(this);
    }

    public void onAuditAction(String roadId, int position, String isPass) {
        this.roadId = roadId;
        this.position = position;
        this.isPass = isPass;
        // Only "1" gives the pass prompt; any other value, null included, gives the reject prompt.
        String message = "1".equals(isPass)?"是否  通过  此条路况信息？":"是否  不通过  此条路况信息？";

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new ReviewConfirmClickListener(this));
        builder.setNegativeButton("取消", new ReviewCancelClickListener(this));
        builder.create().show();
    }
}
