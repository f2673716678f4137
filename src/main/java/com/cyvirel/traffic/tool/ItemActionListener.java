/*
 * Receives a row action from PeccancyAdapter's delete button: the row's id, its position and its
 * plate text.
 */
package com.cyvirel.traffic.tool;

public interface ItemActionListener {
	public void onItemAction(String id,int position,String name);
}
