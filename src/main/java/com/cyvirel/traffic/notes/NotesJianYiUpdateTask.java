/*
 * Builds the JianYi list from the parsed first load, reading the outcome from NewsListHandler's
 * static result. On a "true" status each parsed entry becomes a row map, and a NewsListAdapter is
 * bound to the list view. The task then hands itself to the refresh, item-click and load-more
 * listeners, which reach the activity through its owner field. On any other status it shows the
 * server message together with the retry button.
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

class NotesJianYiUpdateTask implements Runnable {
	final NotesJianYiActivity owner;

	NotesJianYiUpdateTask(NotesJianYiActivity activity) {
		this.owner = activity;
	}

	@Override
	public void run() {
		// 隐藏进度条
		this.owner.progressView.setVisibility(View.GONE);

		if (NewsListHandler.resultType0.getStatus().equals("true")) {

			// Each successful run replaces dataList with a new list. The listeners read
			// owner.dataList only when they are called, so they see this list.
			this.owner.dataList = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i != NewsListHandler.listType0.size(); ++i) {
				// Each entry is cast to ServerSettings, and its getHost, getPort, getUser and
				// getPassword values fill the id, title, date and intTime keys in that order.
				ServerSettings ser = (ServerSettings) NewsListHandler.listType0.get(i);
				HashMap item = new HashMap<String, Object>();
				item.put("id", ser.getHost());
				item.put("title", ser.getPort());
				item.put("date", ser.getUser());
				item.put("intTime", ser.getPassword());
				this.owner.dataList.add(item);
			}	

			// “列标识”数组
			String flag[] = new String[] { "id", "title", "date", "intTime" };

			this.owner.adapter = new NewsListAdapter(this.owner, this.owner.dataList,R.layout.notes_list_style, flag, new int[] {R.id.Text_notes_list_style_id,R.id.Text_notes_list_style_title,R.id.Text_notes_list_style_date,R.id.Text_notes_list_style_intTime });
			this.owner.listView = (ListView) this.owner.findViewById(R.id.list_notes_jianyi);
			this.owner.listView.setAdapter(this.owner.adapter);

			// 刷新弹簧列表视图
			this.owner.refreshView = (RefreshLoadView) this.owner.findViewById(R.id.refreshload_view_notes_jianyi);
			this.owner.refreshView.setOnRefreshListener(new NotesJianYiRefreshListener(this), 4);
			this.owner.refreshView.setListItemOnClickListener(new NotesJianYiItemClickListener(this));
			this.owner.refreshView.setOnLoadListener(new NotesJianYiLoadMoreListener(this));
		} else {
			// 显示消息、重试按钮
			this.owner.messageView.setVisibility(View.VISIBLE);
			this.owner.retryView.setVisibility(View.VISIBLE);
			this.owner.messageView.setText(NewsListHandler.resultType0.getMessage());
		}
	}
}
