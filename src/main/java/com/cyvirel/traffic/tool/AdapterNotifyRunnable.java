/*
 * Tells the owning callback's list adapter that its data changed, so the list redraws its rows.
 */
package com.cyvirel.traffic.tool;

/** 提醒适配器刷新 */
class AdapterNotifyRunnable implements Runnable {

	final AdapterRefreshCallback owner;


	AdapterNotifyRunnable(AdapterRefreshCallback owner) {
		this.owner = owner;
	}
	
	public void run (){
		owner.adapter.notifyDataSetChanged();
	}
}
