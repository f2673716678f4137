/*
 * Restarts the first load of NotesGongGaoActivity after a failure. It hides titleView and
 * backButton, shows progressLayout, and starts a new thread on the activity's loadTask.
 */
package com.cyvirel.traffic.notes;

import android.view.View;

class NotesRetryClickListener implements View.OnClickListener {
	final NotesGongGaoActivity owner;

	NotesRetryClickListener(NotesGongGaoActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View view) {
		// 隐藏提示信息和重试按钮
		this.owner.titleView.setVisibility(View.GONE);
		this.owner.backButton.setVisibility(View.GONE);
		// 显示进度条
		this.owner.progressLayout.setVisibility(View.VISIBLE);
		// 建立数据加载线程
		this.owner.loadThread = new Thread(this.owner.loadTask);
		this.owner.loadThread.start();
	}
}
