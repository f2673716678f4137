/*
 * Runs after MoreLoadRunnable and hides the progress layout. On status "true" it rebuilds the
 * activity's items from NewsListHandler.listType0, binds a new adapter to the list, and wires the
 * refresh view's refresh, item-click and load-more callbacks. Any other status shows the error
 * text and retry button with the parsed message.
 */
package com.cyvirel.traffic.zixun;

import android.view.View;
import android.widget.ListView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.model.ServerSettings;
import com.cyvirel.traffic.tool.NewsListAdapter;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.RefreshLoadView;

import java.util.ArrayList;
import java.util.HashMap;

/** 更新界面 */
class MoreRefreshRunnable implements Runnable {

	final ZiXunMoreActivity owner;
	/**
	 * Always the same activity as owner.
	 */
	final ZiXunMoreActivity listActivity;

	MoreRefreshRunnable(ZiXunMoreActivity owner) {
		this.owner = owner;
		this.listActivity = owner;
	}

	public void run() {
		owner.progressBar.setVisibility(View.GONE);	//隐藏读取进度
		
		String status = NewsListHandler.resultType0.getStatus();
		if(status.equals("true")) {
			// A new list replaces earlier items, so repeated runs do not stack rows.
			owner.items = new ArrayList();
			for(int i=0;i<NewsListHandler.listType0.size();i++) {
				ServerSettings ss = (ServerSettings) NewsListHandler.listType0.get(i);
				HashMap item = new HashMap();
				// Same mapping as the main screen: host to "id", port to "title", user to "date",
				// password to "intTime", schema to "img", timeout to "summary".
				item.put("id", ss.getHost());
				item.put("title", ss.getPort());
				item.put("date", ss.getUser());
				item.put("intTime",ss.getPassword());
				item.put("img", ss.getSchema());
				item.put("summary", ss.getTimeout());
				
				owner.items.add(item);
			}
			
			String[] keys = {"id","title","date","intTime"};
			int[] viewIds = {R.id.Text_zixun_list_style_id,R.id.Text_zixun_list_style_title,R.id.Text_zixun_list_style_date,R.id.Text_zixun_list_style_intTime};
			owner.adapter = new NewsListAdapter(owner,owner.items, R.layout.zixun_list_style,keys, viewIds);
			
			owner.listView = (ListView)owner.findViewById(R.id.list_zixun_more);
			owner.listView.setAdapter(owner.adapter);
			
			owner.refreshView = (RefreshLoadView)owner.findViewById(R.id.refreshload_view_zixun_more);
			// The list id from the intent is passed to the refresh view together with the
			// refresh callback.
			owner.refreshView.setOnRefreshListener(new NewsRefreshCallback(this),owner.listId);
			// The callbacks receive this runnable rather than the activity.
			owner.refreshView.setListItemOnClickListener(new NewsItemClickListener(this));
			owner.refreshView.setOnLoadListener(new NewsLoadMoreCallback(this));
			
			
		} else {	//显示错误信息
			owner.errorView.setVisibility(View.VISIBLE);
			owner.retryButton.setVisibility(View.VISIBLE);
			owner.errorView.setText(NewsListHandler.resultType0.getMessage());
		}
	}
}
