/*
 * Row-tap callback that RoadJiaoJingPopulateRunnable registers on the refresh view; onItemClick
 * has an empty body, so a tap triggers nothing from this class.
 */
package com.cyvirel.traffic.road;

import android.view.View;
import android.widget.AdapterView;

import com.cyvirel.traffic.tool.ItemClickCallback;

class RoadJiaoJingItemClickListener implements ItemClickCallback {
    final RoadJiaoJingPopulateRunnable owner;
    RoadJiaoJingItemClickListener(RoadJiaoJingPopulateRunnable owner) { this.owner = owner; }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {}
}
