/*
 * Builds the AnQuan list once a response has been parsed into NewsListHandler's static resultType0
 * and listType0. On status "true" it turns each parsed ServerSettings entry into a six-key map,
 * wraps the maps in a NewsListAdapter, and attaches the refresh, row-click and load-more
 * callbacks, each of which reaches the activity through this object. On any other status it shows
 * the server message. It changes views, so it must run on the UI thread.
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

/**
 * 安全列表填充
 */
class AnQuanPopulateRunnable implements Runnable {
    
    final NotesAnQuanActivity activity;
    
    AnQuanPopulateRunnable(final NotesAnQuanActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {  
    	//隐藏进度条
    	activity.progressLayout.setVisibility(View.GONE); 
    	
    	//初始化数据适配对象
    	if(NewsListHandler.resultType0.getStatus().equals("true")){
	    	// A new list replaces any earlier one, so running again drops rows that refresh or
	    	// load more added. AnQuanRefreshCallback takes its intTime cursor from the first entry
	    	// of this list.
	    	activity.items = new ArrayList<HashMap<String, Object>>();
	    	for(int i = 0; i < NewsListHandler.listType0.size(); i++){
	    		ServerSettings list = (ServerSettings) NewsListHandler.listType0.get(i);
	    		HashMap<String, Object> map = new HashMap<String, Object>();
	    		// The getter names do not match the keys: the host value is stored as "id", the
	    		// port value as "title", and so on. The keys, not the getters, are what the
	    		// adapter and the callbacks read.
	    		map.put("id", list.getHost());
	    		map.put("title", list.getPort());
	    		map.put("date", list.getUser());
	    		map.put("intTime", list.getPassword());
	    		map.put("img", list.getSchema());
	    		map.put("summary", list.getTimeout());
	    		activity.items.add(map);
	    	}
	    	
	    	//定义适配器
	    	String[] mapKey = {"id","title","date","intTime","img","summary"};
			// mapKey and layoutId are paired by index. "id" fills Text_notes_list_style_id and
			// "summary" fills the summary view, so both arrays must keep the same length and
			// order.
			int[] layoutId = {R.id.Text_notes_list_style_id,R.id.Text_notes_list_style_title,R.id.Text_notes_list_style_date,R.id.Text_notes_list_style_intTime,R.id.Text_notes_list_style_img,R.id.Text_notes_list_style_summary};
			activity.adapter = new NewsListAdapter(activity, activity.items, R.layout.notes_list_style, mapKey, layoutId);
			//事件绑定
			activity.listView = (ListView) activity.findViewById(R.id.list_notes_anquan);
			System.out.println("listViewId-->" + activity.listView.getId());
			activity.listView.setAdapter(activity.adapter);
			activity.refreshView = (RefreshLoadView) activity.findViewById(R.id.refreshload_view_notes_anquan);
	        activity.refreshView.setOnRefreshListener(new AnQuanRefreshCallback(this), 6);
	        activity.refreshView.setListItemOnClickListener(new AnQuanItemClickListener(this));
	        activity.refreshView.setOnLoadListener(new AnQuanLoadMoreListener(this));
    	}else{
    		// On failure no adapter or listeners are bound here. The error is shown in the title
    		// view, with the back button visible.
    		activity.titleView.setVisibility(View.VISIBLE);
        	activity.backButton.setVisibility(View.VISIBLE);
    		activity.titleView.setText(NewsListHandler.resultType0.getMessage());
    	}
    }
}
