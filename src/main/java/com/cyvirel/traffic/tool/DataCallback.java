/*
 * Callback with one method, onDataReady, used to tell a listener that new data is ready.
 */
package com.cyvirel.traffic.tool;

/**
 * 定义一个用于通知有新的数据的回调接口。
 * **/
public interface DataCallback {	
	
	public void onDataReady();
	

}
