/*
 * Callback to which RefreshLoadView forwards clicks on ordinary list rows, not the load-more
 * footer.
 */
package com.cyvirel.traffic.tool;

import android.view.View;
import android.widget.AdapterView;

public interface ItemClickCallback {
	public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
