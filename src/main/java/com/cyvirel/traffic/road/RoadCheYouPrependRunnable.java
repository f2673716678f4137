/*
 * Inserts the records from the latest refresh parse at the top of the CheYou list, then redraws
 * the adapter once. RoadCheYouRefreshListener posts it through MainActivity.uiHandler. It builds
 * the same fourteen map keys as the append path, so rows from either source bind the same way.
 */
package com.cyvirel.traffic.road;

import com.cyvirel.traffic.model.CarRecord;
import com.cyvirel.traffic.tool.BroadcastXmlHandler;

import java.util.HashMap;

class RoadCheYouPrependRunnable implements Runnable {
    final RoadCheYouRefreshListener owner;
    RoadCheYouPrependRunnable(RoadCheYouRefreshListener owner) { this.owner = owner; }

    @Override
    public void run() {
        int count = BroadcastXmlHandler.dataList.size();
        // Walk backwards so the fetched records end up at the top in their original order
        for (int i = 0; i < count; i++) {
            // With records A, B, C: i=0 reads index 2 and inserts C at 0, then B goes in front of
            // C, then A, leaving A, B, C above the old rows.
            CarRecord record = (CarRecord) BroadcastXmlHandler.dataList.get(count - 1 - i);
            HashMap item = new HashMap<>();
            item.put("id", record.getVin());
            item.put("usercode", record.getEngine());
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
            owner.owner.activity.itemList.add(0, item);
        }
        owner.owner.activity.listAdapter.notifyDataSetChanged();
    }
}
