/*
 * Posted to the UI handler once a channel's reply parses with status "true". It copies each parsed
 * entry for the thread's position into the thread's item list, then attaches the adapter to the
 * matching ListView and resizes that list.
 */
package com.cyvirel.traffic.zixun;

import android.widget.ListView;

import com.cyvirel.traffic.model.ServerSettings;
import com.cyvirel.traffic.tool.NewsListHandler;

import java.util.HashMap;

/** 加载数据完毕执行方法 */
class ChannelListFillRunnable implements Runnable {

	final ChannelListThread owner;

	ChannelListFillRunnable(ChannelListThread owner) {
		this.owner = owner;
	}

	public void run() {
		for (int i = 0; i < NewsListHandler.getList(owner.position).size(); i++) {
			ServerSettings ss = (ServerSettings) NewsListHandler.getList(owner.position).get(i);
			HashMap item = new HashMap();
			// Mapping: host to "id", port to "title", user to "date", password to "intTime",
			// schema to "img", timeout to "summary".
			item.put("id", ss.getHost());
			item.put("title", ss.getPort());
			item.put("date", ss.getUser());
			item.put("intTime",ss.getPassword());
			item.put("img", ss.getSchema());
			item.put("summary", ss.getTimeout());
			
			owner.items.add(item);
		}

		// position is 1-based, so channel 0 uses position 1 and ListView 0.
		ListView listView = owner.owner.getListView(owner.position-1);
		listView.setAdapter(owner.adapter);
		owner.owner.setListHeight(listView);
	}
}
