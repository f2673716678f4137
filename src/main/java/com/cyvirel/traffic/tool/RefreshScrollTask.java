/*
 * Animates the header from its dragged margin up to 0 in 20 px steps every 10 ms, then sets state
 * 2, pins the header at the top and calls the refresh callback, all from the background work.
 */
package com.cyvirel.traffic.tool;

import android.os.AsyncTask;

class RefreshScrollTask extends AsyncTask<Void, Integer, Void> {  
	final RefreshLoadView refreshView;  
	  
	RefreshScrollTask(RefreshLoadView rl) {
		refreshView = rl;
	}
	  
	@Override  
	protected Void doInBackground(Void... params) {  
		int topMargin = refreshView.headerLayoutParams.topMargin;  
		while (true) {  
			topMargin = topMargin - 20;  
			// Example: from margin 45 the steps publish 25 and 5, then the next step gives -15,
			// which is clamped to 0 and ends the loop.
			if (topMargin <= 0) {  
				topMargin = 0;  
				break;  
			}  
			publishProgress(topMargin);  
			refreshView.pause(10);  
		}  
		refreshView.refreshState = 2;
        // 进入刷新状态后继续将刷新标记停留在顶部  	
		publishProgress(0);  
		// 回调刷新的方法
		if(refreshView.refreshListener != null) {
		    // This runs on the background thread, so the listener must post its UI work and its
		    // later onRefreshComplete call to the UI thread.
		    refreshView.refreshListener.onRefresh();
	    }
		return null;
	}  
	  
	@Override  
	protected void onProgressUpdate(Integer... topMargin) {  
		// updateHeaderState runs first, so the refreshing text appears once state 2 is published.
		refreshView.updateHeaderState();  
		refreshView.headerLayoutParams.topMargin = topMargin[0];  
		refreshView.headerView.setLayoutParams(refreshView.headerLayoutParams);  
	}  
}
