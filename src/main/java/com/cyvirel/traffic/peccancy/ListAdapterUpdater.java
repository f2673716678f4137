/*
 * UI-thread task for LoadCarInfoTask that attaches the activity's adapter to its car list and
 * then, with the adapter in place, calls fitListViewHeight on that list.
 */
package com.cyvirel.traffic.peccancy;

class ListAdapterUpdater implements Runnable {
	final LoadCarInfoTask owner;

	ListAdapterUpdater(LoadCarInfoTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.carInfoList.setAdapter(owner.activity.adapter);
		owner.activity.fitListViewHeight(owner.activity.carInfoList);
	}
}
