/*
 * Places the records from the latest refresh parse above the existing JiaoJing rows and notifies
 * the adapter once. RoadJiaoJingRefreshListener posts it when that parse returned at least one
 * record. Rows get the same fourteen keys as in the initial load and append paths.
 */
package com.cyvirel.traffic.road;

import com.cyvirel.traffic.model.CarRecord;
import com.cyvirel.traffic.tool.BroadcastXmlHandler;

import java.util.HashMap;

class RoadJiaoJingPrependRunnable implements Runnable {
    final RoadJiaoJingRefreshListener owner;
    RoadJiaoJingPrependRunnable(RoadJiaoJingRefreshListener owner) { this.owner = owner; }

    @Override
    public void run() {
        int count = BroadcastXmlHandler.dataList.size();
        // Walk backwards so the fetched records end up at the top in their original order
        for (int i = 0; i < count; i++) {
            // For dataList [X, Y]: i=0 takes Y and inserts it at 0, then i=1 takes X and inserts
            // it before Y, so X, Y end up on top in that order.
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
