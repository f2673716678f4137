/*
 * Builds the JingZhong list once the first load is parsed, using NewsListHandler's static result.
 * On a "true" status each parsed entry becomes a row map in owner.items, and a NewsListAdapter is
 * bound to list_notes_jingzhong. The task passes itself to the JingZhong refresh, item-click and
 * load-more callbacks. Otherwise it shows the server message.
 */
package com.cyvirel.traffic.notes;

import android.view.View;
import android.widget.ListView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.model.ServerSettings;
import com.cyvirel.traffic.tool.NewsListAdapter;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.RefreshLoadView;

import java.util.ArrayList;
import java.util.HashMap;

class NotesJingZhongUpdateTask implements Runnable {
	final NotesJingZhongActivity owner;

	NotesJingZhongUpdateTask(NotesJingZhongActivity activity) {
		this.owner = activity;
	}

	@Override
	public void run() {
		// 隐藏进度条
		this.owner.progressLayout.setVisibility(View.GONE);

		// Any status other than the exact string "true" takes the failure branch. That branch
		// makes titleView and backButton visible and puts the server message in titleView instead
		// of building the list.
		if (NewsListHandler.resultType0.getStatus().equals("true")) {

			// items is replaced on every successful run, so any rows from an earlier load are no
			// longer referenced by the activity.
			this.owner.items = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i != NewsListHandler.listType0.size(); ++i) {
				// getHost, getPort, getUser, getPassword, getSchema and getTimeout fill the id,
				// title, date, intTime, img and summary keys, matching the order of flag and of
				// the view-id array.
				ServerSettings ser = (ServerSettings) NewsListHandler.listType0.get(i);
				HashMap item = new HashMap<String, Object>();
				item.put("id", ser.getHost());
				item.put("title", ser.getPort());
				item.put("date", ser.getUser());
				item.put("intTime", ser.getPassword());
				item.put("img", ser.getSchema());
				item.put("summary", ser.getTimeout());
				this.owner.items.add(item);
			}

			// “列标识”数组
			String flag[] = new String[] { "id", "title", "date", "intTime","img", "summary" };

			this.owner.adapter = new NewsListAdapter(this.owner,this.owner.items, R.layout.notes_list_style, flag,new int[] { R.id.Text_notes_list_style_id,R.id.Text_notes_list_style_title,R.id.Text_notes_list_style_date,R.id.Text_notes_list_style_intTime,R.id.Text_notes_list_style_img,R.id.Text_notes_list_style_summary});
			this.owner.listView = (ListView) this.owner.findViewById(R.id.list_notes_jingzhong);
			System.out.println("listViewId-->" + this.owner.listView.getId());
			this.owner.listView.setAdapter(this.owner.adapter);

			// 刷新弹簧列表视图
			this.owner.refreshView = (RefreshLoadView) this.owner.findViewById(R.id.refreshload_view_notes_jingzhong);
			// These callbacks take this task as their owner.
			this.owner.refreshView.setOnRefreshListener(new JingZhongRefreshCallback(this), 7);
			this.owner.refreshView.setListItemOnClickListener(new JingZhongItemClickListener(this));
			this.owner.refreshView.setOnLoadListener(new JingZhongLoadMoreCallback(this));
		} else {
			// 显示消息、重试按钮
			this.owner.titleView.setVisibility(View.VISIBLE);
			this.owner.backButton.setVisibility(View.VISIBLE);
			this.owner.titleView.setText(NewsListHandler.resultType0.getMessage());
		}
	}
}
