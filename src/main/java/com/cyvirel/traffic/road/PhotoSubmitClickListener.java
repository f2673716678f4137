/*
 * Handles the photo submit button. If no photo is chosen it shows a warning dialog with one
 * confirm button; otherwise it runs the activity's saveTask on a new thread.
 */
package com.cyvirel.traffic.road;

import android.app.AlertDialog;
import android.view.View;

class PhotoSubmitClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoSubmitClickListener(PhotoActivity owner) {
		this.activity = owner;
	}

	public void onClick(View v) {
		// An empty fileName is treated as no photo picked or captured.
		if(activity.fileName.equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("请选择照片或拍一张照片");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new PhotoEmptyDialogClickListener(this));
            builder.create().show();
		} else {
			new Thread(activity.saveTask).start();
		}
	}
}
