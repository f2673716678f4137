/*
 * On click, logs its fixed road id and row position, then passes both to the owning adapter's
 * listener as an audit action with the code "1".
 */
package com.cyvirel.traffic.tool;

import android.view.View;

class RoadClickListener implements View.OnClickListener {
    private String roadId;
    private int position;//位置
    final RoadAuditAdapter owner;
    public RoadClickListener(RoadAuditAdapter owner,String roadId, int position) {
        this.owner = owner;
    	this.roadId = roadId; 
        this.position = position; 
    } 
    
    public void onClick(View v) {
    	System.out.println("Road_id-->"+roadId);
    	System.out.println("position-->"+position);
    	owner.listener.onAuditAction(roadId,position,"1");
    } 
}
