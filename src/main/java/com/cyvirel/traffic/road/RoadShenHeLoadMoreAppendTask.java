/*
 * Runs on the UI thread. It appends the records from the latest load-more parse to the audit
 * screen's items and tells pageHelper to redraw. It reads the static BroadcastXmlHandler.dataList,
 * so another parse must not replace that list before this task runs.
 */
package com.cyvirel.traffic.road;

import com.cyvirel.traffic.model.CarRecord;
import com.cyvirel.traffic.tool.BroadcastXmlHandler;

import java.util.HashMap;

class RoadShenHeLoadMoreAppendTask implements Runnable {
	final RoadShenHeLoadMoreTask loadMoreTask;

	RoadShenHeLoadMoreAppendTask(RoadShenHeLoadMoreTask owner) {
		this.loadMoreTask = owner;
	}

	public void run() {
		CarRecord record;
		HashMap<String, Object> map;
		for(int index = 0; index < BroadcastXmlHandler.dataList.size(); index++) {
			record = (CarRecord)BroadcastXmlHandler.dataList.get(index);
			map = new HashMap<String, Object>();
			map.put("id", record.getVin());
			map.put("usercode", record.getEngine());
			map.put("type", loadMoreTask.loader.activity.getRoadIcon(record.getModel()));
			map.put("time", record.getBrand());
			map.put("intTime", record.getColor());
			map.put("info", record.getOwner());
			map.put("audio", record.getRegisterDate());
			map.put("img", record.getAddress());
			map.put("text_img", record.getAddress());
			map.put("audio_length", record.getPhone());
			map.put("weizhi", record.getType());
			map.put("fangxiang", record.getLicense());
			map.put("jingdu", record.getRemark());
			map.put("weidu", record.getStatus());
			// Rows are added at the end, so the last new row's intTime becomes the cursor for the
			// next load-more.
			loadMoreTask.loader.activity.items.add(map);
		}
		loadMoreTask.loader.activity.pageHelper.notifyDataSetChanged();
	}
}
