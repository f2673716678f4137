/*
 * Scrolls the header back to hiddenTopMargin in 20 px steps every 10 ms, applying each step on the
 * UI thread through onProgressUpdate, then sets the final margin and state 3 in onPostExecute.
 */
package com.cyvirel.traffic.tool;

import android.os.AsyncTask;

class RestoreScrollTask extends AsyncTask<Void, Integer, Integer> {  
	final RefreshLoadView refreshView; // 指定RefreshLoadView  
	  
	RestoreScrollTask(RefreshLoadView rl) {
		refreshView = rl;
	}
	
	/** 
	 * 逐渐减小TopMargin，达到回滚效果
	 */
	@Override  
	protected Integer doInBackground(Void... params) {  
		int topMargin = refreshView.headerLayoutParams.topMargin;  
		while (true) {  
			topMargin = topMargin - 20;
			// Example: with hidden -60 and a start of 10, the task publishes -10, -30 and -50,
			// then -70 is clamped to -60, which only onPostExecute applies.
			if (topMargin <= refreshView.hiddenTopMargin) {
				topMargin = refreshView.hiddenTopMargin;
				break;  
			}  
			publishProgress(topMargin);  
			refreshView.pause(10);  
		}  
		return topMargin;  
	}  
	  
	@Override  
	protected void onProgressUpdate(Integer... topMargin) {  
		updateScroll(topMargin);  
	}  
	  
	@Override  
	protected void onPostExecute(Integer topMargin) {  
		finishScroll(topMargin);  
	}  
	  
	/** 
	 * 结束刷新 
	 * @param topMargin 
	 */  
	protected void finishScroll(Integer topMargin) {  
		refreshView.headerLayoutParams.topMargin = topMargin;  
		refreshView.headerView.setLayoutParams(refreshView.headerLayoutParams);  
		// The state returns to resting only after the header is fully hidden.
		refreshView.refreshState = 3;  
	}  
	  
	protected void updateScroll(Integer... topMargin) {  
		refreshView.headerLayoutParams.topMargin = topMargin[0];  
		refreshView.headerView.setLayoutParams(refreshView.headerLayoutParams);  
   }  
}
