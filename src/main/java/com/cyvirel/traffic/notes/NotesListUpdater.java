/*
 * Runs after a notes list reply has been parsed into the static fields of NewsListHandler, and
 * fills the list screen of NotesGongGaoActivity from them. When the status is "true", it turns
 * each ServerSettings record into a row map and binds the rows to the notes ListView through a
 * NewsListAdapter. It then hooks the refresh, item-click and load-more listeners of the
 * RefreshLoadView to this updater. Otherwise it shows the title bar and back button, with the
 * server's message as the title. It changes views, so it has to run on the UI thread.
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
import java.util.Map;

class NotesListUpdater implements Runnable{
	final NotesGongGaoActivity activity;
	
	NotesListUpdater(final NotesGongGaoActivity notesActivity) {
		activity = notesActivity;
	}
	



		
		public void run() {
			// The progress layout is hidden on both branches, so it goes away whether the request
			// succeeded or not.
			activity.progressLayout.setVisibility(View.GONE);//隐藏进度
						if(NewsListHandler.resultType0.getStatus().equals("true"))//请求成功
					{
						//创建列表所需的数据
						activity.items = new ArrayList<Map<String, Object>>();
						for (int i = 0; i < NewsListHandler.listType0.size(); i++) {
							ServerSettings temp = (ServerSettings) NewsListHandler.listType0.get(i);
							// Each record field goes under the key that the from array names. For
							// example, the host goes under "id" and the port under "title".
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("id", temp.getHost());
							map.put("title", temp.getPort());
							map.put("date", temp.getUser());
							map.put("intTime", temp.getPassword());
							map.put("img", temp.getSchema());
							map.put("summary",temp.getTimeout());
							activity.items.add(map);
						}
							
						// from and to are parallel arrays of six entries each: the value under
						// from[i] is shown in the view to[i]. For example, "date" goes to
						// Text_notes_list_style_date, so the two orders must stay in step.
						String[] from = new String[] { "id", "title", "date",
								"intTime", "img", "summary" };
						int[] to = new int[] {R.id.Text_notes_list_style_id, R.id.Text_notes_list_style_title,
								R.id.Text_notes_list_style_date,R.id.Text_notes_list_style_intTime, R.id.Text_notes_list_style_img,R.id.Text_notes_list_style_summary};

				
						activity.adapter = new NewsListAdapter(activity, activity.items, R.layout.notes_list_style, from, to);
						// The list view and the refresh view are looked up again on every
						// successful run, not cached.
						activity.listView = (ListView) activity.findViewById(R.id.list_notes_gonggao);
						System.out.println("listViewId-->"+activity.listView.getId());
						activity.listView.setAdapter(activity.adapter);
						activity.refreshView = (RefreshLoadView)activity.findViewById(R.id.refreshload_view_notes_gonggao);
						// Each listener is given this updater, through which it can reach the
						// activity.
						activity.refreshView.setOnRefreshListener(new UpdateLoadCallback(NotesListUpdater.this), 1);
						activity.refreshView.setListItemOnClickListener(new NotesListItemClickListener(this));
						activity.refreshView.setOnLoadListener(new NotesLoadMoreListener(this));
					}
					else
					{
						//如果服务器返回结果错误
						activity.titleView.setVisibility(View.VISIBLE);
						activity.backButton.setVisibility(View.VISIBLE);
						activity.titleView.setText(NewsListHandler.resultType0.getMessage());
					}
					
			}
		
	}
