/*
 * Callback that RefreshLoadView runs on a background thread when the load-more footer is clicked.
 */
package com.cyvirel.traffic.tool;

public interface LoadMoreCallback {
	public abstract void onLoadMore();
}
