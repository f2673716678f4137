/*
 * Callback that RefreshScrollTask runs from its background work once the header reaches the
 * refreshing position.
 */
package com.cyvirel.traffic.tool;

public interface RefreshCallback {
	public abstract void onRefresh();
}
