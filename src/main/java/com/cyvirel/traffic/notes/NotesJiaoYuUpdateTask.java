/*
 * Builds the JiaoYu list once the first load is parsed, judging the outcome from NewsListHandler's
 * static result. On a "true" status each parsed entry becomes a six-key row map, and a
 * NewsListAdapter is bound to list_notes_jiaoyu. The task then passes itself to the refresh,
 * item-click and load-more listeners, which reach the activity through owner. Otherwise the server
 * message and the retry button are shown.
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

class NotesJiaoYuUpdateTask implements Runnable {
	final NotesJiaoYuActivity owner;

	NotesJiaoYuUpdateTask(NotesJiaoYuActivity activity) {
		this.owner = activity;
	}

	@Override
	public void run() {
		// 隐藏进度条
		this.owner.progressView.setVisibility(View.GONE);

		if (NewsListHandler.resultType0.getStatus().equals("true")) {

			// A new list replaces dataList on each successful run, and the listeners read
			// owner.dataList when called, so they work on this list.
			this.owner.dataList = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i != NewsListHandler.listType0.size(); ++i) {
				// getHost, getPort, getUser, getPassword, getSchema and getTimeout fill id, title,
				// date, intTime, img and summary. The key array and the view-id array below list
				// these in the same order.
				ServerSettings ser = (ServerSettings) NewsListHandler.listType0.get(i);
				HashMap item = new HashMap<String, Object>();
				item.put("id", ser.getHost());
				item.put("title", ser.getPort());
				item.put("date", ser.getUser());
				item.put("intTime", ser.getPassword());
				item.put("img", ser.getSchema());
				item.put("summary", ser.getTimeout());
				this.owner.dataList.add(item);
			}

			// “列标识”数组
			String flag[] = new String[] { "id", "title", "date", "intTime",
					"img", "summary" };

			this.owner.adapter = new NewsListAdapter(this.owner,
					this.owner.dataList, R.layout.notes_list_style, flag,
					new int[] { R.id.Text_notes_list_style_id,
							R.id.Text_notes_list_style_title,
							R.id.Text_notes_list_style_date,
							R.id.Text_notes_list_style_intTime,
							R.id.Text_notes_list_style_img,
							R.id.Text_notes_list_style_summary });
			this.owner.listView = (ListView) this.owner
					.findViewById(R.id.list_notes_jiaoyu);
			System.out.println("listViewId-->"+this.owner.listView.getId());
			this.owner.listView.setAdapter(this.owner.adapter);

			// 刷新弹簧列表视图
			this.owner.refreshView = (RefreshLoadView) this.owner
					.findViewById(R.id.refreshload_view_notes_jiaoyu);
			this.owner.refreshView.setOnRefreshListener(new NotesJiaoYuRefreshListener(this), 2);
			this.owner.refreshView
					.setListItemOnClickListener(new NotesJiaoYuItemClickListener(this));
			this.owner.refreshView
					.setOnLoadListener(new NotesJiaoYuLoadMoreListener(this));
		} else {
			// 显示消息、重试按钮
			this.owner.messageView.setVisibility(View.VISIBLE);
			this.owner.retryView.setVisibility(View.VISIBLE);
			this.owner.messageView.setText(NewsListHandler.resultType0.getMessage());
		}
	}
}
