/*
 * Click handler for a PeccancyAdapter row's delete button. It logs the row, then passes the car
 * id, position and plate text captured at bind time to the adapter's ItemActionListener.
 */
package com.cyvirel.traffic.tool;

import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {
	public DeleteClickListener(PeccancyAdapter adapter,String id,int p,String name) {
		this.owner = adapter;
		this.carId = id;
		this.position = p;
		this.plateNo = name;
	}

	@Override
	public void onClick(View v) {

		System.out.println("Road_id-->" + carId);
		System.out.println("position-->" + position);
		owner.listener.onItemAction(carId,position,plateNo);
	}

	final PeccancyAdapter owner;
	private String carId;
	private int position;
	private String plateNo;
}
