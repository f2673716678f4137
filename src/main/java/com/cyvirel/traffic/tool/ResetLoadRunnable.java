/*
 * Posted to the view's handler after load-more finishes; it returns the footer to its idle text
 * with the spinner hidden.
 */
package com.cyvirel.traffic.tool;

class ResetLoadRunnable implements Runnable {
	final LoadRunnable loadRunnable;
	ResetLoadRunnable(LoadRunnable lr) {
		loadRunnable = lr;
	}
	
	@Override
	public void run() {
		loadRunnable.itemClick.refreshView.resetLoadFooter();
		
	}

}
