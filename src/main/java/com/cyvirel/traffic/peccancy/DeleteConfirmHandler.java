/*
 * Row action listener for the car list that asks for confirmation before a delete. Each action
 * stores the record id, position and plate, then shows a dialog whose confirm and cancel listeners
 * are built on this handler. deleteTask and resultTask are made once per handler.
 */
package com.cyvirel.traffic.peccancy;

import android.app.AlertDialog;

import com.cyvirel.traffic.tool.ItemActionListener;

class DeleteConfirmHandler implements ItemActionListener {
	final PeccancyManageActivity activity;
	String plateNo;
	String recordId;
	int position;
	
	Runnable deleteTask;
	Runnable resultTask;

	DeleteConfirmHandler(PeccancyManageActivity activity) {
		this.activity = activity;
		this.deleteTask = new DeleteCarRunnable(this);
		this.resultTask = new DeleteResultRunnable(this);

	}

	@Override
	public void onItemAction(String carId,int index,String plateNo) {
		System.out.println("\u5220\u9664-->" + carId + "  " + index);

		// These fields are overwritten on each action, so only the most recent row is held for the
		// dialog's buttons.
		this.recordId = carId;
		this.position = index;
		this.plateNo = plateNo;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("\u786e\u8ba4\u5220\u9664 " + this.plateNo);
		builder.setTitle("\u63d0\u793a");
		builder.setPositiveButton("\u786e\u8ba4", new ConfirmDeleteClickListener(this));
		builder.setNegativeButton("\u53d6\u6d88", new DismissClickListener(this));
		builder.create().show();
	}
}
