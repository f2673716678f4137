/*
 * Records each reported index as the adapter's loadedIndex, then posts an AdapterNotifyRunnable
 * through MainActivity.uiHandler to refresh the list.
 */
package com.cyvirel.traffic.tool;

import com.cyvirel.traffic.MainActivity;

class AdapterRefreshCallback implements ProgressListener {

	final RoadListAdapter adapter;

	
	AdapterRefreshCallback(RoadListAdapter adapter) {
		this.adapter = adapter;
	}


	public void onProgress(int position) {
		adapter.loadedIndex = position ;
		MainActivity.uiHandler.post(new AdapterNotifyRunnable(this));
	}

}
