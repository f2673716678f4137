/*
 * Callback that RejectClickListener calls to report an audit choice: the row id, its position and
 * a result string.
 */
package com.cyvirel.traffic.tool;

public interface AuditActionListener {
	public void onAuditAction(String id,int position,String result);
}
