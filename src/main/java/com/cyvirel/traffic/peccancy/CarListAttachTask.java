/*
 * Posted to the UI thread by CarListLoader; it attaches the newly built car adapter to the list.
 */
package com.cyvirel.traffic.peccancy;

class CarListAttachTask implements Runnable {
	final CarListLoader owner;

	CarListAttachTask(CarListLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.carInfoList.setAdapter(owner.activity.carInfoAdapter);
	}
}
