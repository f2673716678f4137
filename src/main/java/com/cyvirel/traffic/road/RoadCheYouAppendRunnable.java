/*
 * Appends the records from the latest broadcast parse to the bottom of the CheYou list.
 * RoadCheYouLoadMoreListener posts it through MainActivity.uiHandler after fetching a page. Each
 * CarRecord becomes a map under the keys the list adapter binds, and the adapter is told to redraw
 * once at the end.
 */
package com.cyvirel.traffic.road;

import com.cyvirel.traffic.model.CarRecord;
import com.cyvirel.traffic.tool.BroadcastXmlHandler;

import java.util.HashMap;

class RoadCheYouAppendRunnable implements Runnable {
    final RoadCheYouLoadMoreListener owner;
    RoadCheYouAppendRunnable(RoadCheYouLoadMoreListener owner) { this.owner = owner; }

    @Override
    public void run() {
        // dataList is the static list in BroadcastXmlHandler and is read when this runs, so the
        // batch is whatever the latest parse left there.
        for (int i = 0; i < BroadcastXmlHandler.dataList.size(); i++) {
            CarRecord record = (CarRecord) BroadcastXmlHandler.dataList.get(i);
            HashMap item = new HashMap<>();
            item.put("id", record.getVin());
            item.put("usercode", record.getEngine());
            // The activity is reached through two hops: the listener's owner, then that owner's
            // activity.
            item.put("type", owner.owner.activity.getIconResource(record.getModel()));
            item.put("time", record.getBrand());
            item.put("intTime", record.getColor());
            item.put("info", record.getOwner());
            item.put("audio", record.getRegisterDate());
            item.put("img", record.getAddress());
            item.put("text_img", record.getAddress());
            item.put("audio_length", record.getPhone());
            item.put("weizhi", record.getType());
            item.put("fangxiang", record.getLicense());
            item.put("jingdu", record.getRemark());
            item.put("weidu", record.getStatus());
            owner.owner.activity.itemList.add(item);
        }
        owner.owner.activity.listAdapter.notifyDataSetChanged();
    }
}
