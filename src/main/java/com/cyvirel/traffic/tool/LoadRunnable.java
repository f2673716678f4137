/*
 * Runs the load-more callback off the UI thread, then posts ResetLoadRunnable to the view's
 * handler so the footer is reset on that handler's thread.
 */
package com.cyvirel.traffic.tool;

class LoadRunnable implements Runnable {
	final ListItemClickListener itemClick;
	LoadRunnable(ListItemClickListener icl) {
		itemClick = icl;
	}
	
	@Override
	public void run() {
		if(itemClick.refreshView.loadListener != null) {
			itemClick.refreshView.loadListener.onLoadMore();
		}
		itemClick.refreshView.refreshHandler.post(new ResetLoadRunnable(this));
	}
}
