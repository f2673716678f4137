/*
 * Restarts the first JiaoYu load after a failure. It hides the message and the retry button, shows
 * the progress view, and starts a new thread on the activity's loadTask.
 */
package com.cyvirel.traffic.notes;

import android.view.View;

class NotesJiaoYuRetryClickListener implements View.OnClickListener {
	final NotesJiaoYuActivity owner;

	NotesJiaoYuRetryClickListener(NotesJiaoYuActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View view) {
		// 隐藏提示信息和重试按钮
		this.owner.messageView.setVisibility(View.GONE);
		this.owner.retryView.setVisibility(View.GONE);
		// 显示进度条
		this.owner.progressView.setVisibility(View.VISIBLE);
		// 建立数据加载线程
		this.owner.loadThread = new Thread(owner.loadTask);
		this.owner.loadThread.start();
	}
}
