/*
 * Runs on the UI thread. It replaces the audit list's rows with the records from the latest
 * refresh parse and notifies pageHelper. Its row mapping is the same as RoadShenHeLoader's, so
 * refreshed rows bind to the same views.
 */
package com.cyvirel.traffic.road;

import com.cyvirel.traffic.model.CarRecord;
import com.cyvirel.traffic.tool.BroadcastXmlHandler;

import java.util.HashMap;

class RoadShenHeRefreshAppendTask implements Runnable {
	final RoadShenHeRefreshTask refreshTask;

	RoadShenHeRefreshAppendTask(RoadShenHeRefreshTask owner) {
		this.refreshTask = owner;
	}

	public void run() {
		CarRecord record;
		HashMap<String, Object> map;
		// The old rows are cleared here, on the UI thread, so the list and its adapter always agree.
		refreshTask.loader.activity.items.clear();
		// size is read once, so the loop covers exactly the records present when it starts. An
		// empty result leaves the list empty.
		for(int index = 0, size = BroadcastXmlHandler.dataList.size(); index < size; index++) {
			record = (CarRecord)BroadcastXmlHandler.dataList.get(index);
			map = new HashMap<String, Object>();
			map.put("id", record.getVin());
			map.put("usercode", record.getEngine());
			map.put("type", refreshTask.loader.activity.getRoadIcon(record.getModel()));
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
			refreshTask.loader.activity.items.add(map);
		}
		refreshTask.loader.activity.pageHelper.notifyDataSetChanged();
	}
}
