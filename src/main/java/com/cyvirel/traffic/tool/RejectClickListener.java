/*
 * Click handler for a RoadAuditAdapter row's no button. It logs the row and reports the row id and
 * position to the adapter's AuditActionListener with the result string "-1".
 */
package com.cyvirel.traffic.tool;

import android.view.View;

class RejectClickListener implements android.view.View.OnClickListener {
	public RejectClickListener(RoadAuditAdapter adapter, String i, int p) {
		this.owner = adapter;
		this.roadId = i;
		this.position = p;
	}

	@Override
	public void onClick(View v) {
		System.out.println("Road_id-->" + roadId);
		System.out.println("position-->" + position);
		owner.listener.onAuditAction(roadId,position,"-1");
	}

	final RoadAuditAdapter owner;
	private String roadId;
	private int position;

}
