/*
 * Holds one view fixed at construction and sets it to VISIBLE each time run is called.
 */
package com.cyvirel.traffic.tool;

import android.view.View;

/**
 * 在界面线程上显示进度条：加载线程把它交给MainActivity.uiHandler，不直接改动视图
 */
public class ProgressShowTask implements Runnable {
	final View progress;

	public ProgressShowTask(View progress) {
		this.progress = progress;
	}

	@Override
	public void run() {
		progress.setVisibility(View.VISIBLE);
	}
}
