/*
 * Item-click callback that RoadShenHeLoader registers on the audit list's RefreshLoadView. Row
 * taps arrive here and trigger no action.
 */
package com.cyvirel.traffic.road;

import android.view.View;
import android.widget.AdapterView;

import com.cyvirel.traffic.tool.ItemClickCallback;

class RoadShenHeItemClickListener implements ItemClickCallback {
	final RoadShenHeLoader loader;

	RoadShenHeItemClickListener(RoadShenHeLoader owner) {
		this.loader = owner;
	}

	public void onItemClick(AdapterView parent,
			View view, int position, long id) {
		
	}
}
