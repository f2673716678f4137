/*
 * Home screen with eight channel lists, each filled by its own background thread. onCreate binds
 * the lists and their "more" labels with index-carrying listeners, sets parallel arrays of channel
 * ids, class ids and titles, and starts one ChannelListThread per entry. When a thread's data
 * arrives, its fill runnable finds the list through getListView and sizes it with setListHeight.
 */
package com.cyvirel.traffic.zixun;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.traffic.R;

public class ZiXunMainActivity extends Activity {
	/**
	 * Lists 0 to 7 in this order match getListView, the listener indexes in bindViews and the
	 * three arrays set in onCreate.
	 */
	ListView listJianyi;
	ListView listZhixu;
	ListView listSheshi;
	ListView listShigu;
	ListView listCheliang;
	ListView listJiashiren;
	ListView listKaoshi;
	ListView listZixun;
	
	TextView moreJianyi;
	TextView moreZhixu;
	TextView moreSheshi;
	TextView moreShigu;
	TextView moreCheliang;
	TextView moreJiashiren;
	TextView moreKaoshi;
	TextView moreZixun;
	
	/**
	 * The arrays are parallel: entry i describes channel i, so they must keep the same length and
	 * order as the lists.
	 */
	String[] channelIds; //频道ID数组
	String[] classIds; //栏目ID数组
	String[] channelTitles; //频道标题数组
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zixun_main);
		
		bindViews();
		
		// Every channel shares id "13" and differs only by class id, e.g. index 2 uses class "28".
		channelIds = new String[] {"13","13","13","13","13","13","13","13"};
		classIds = new String[] {"25","27","28","29","30","26","36","39"};
		channelTitles = new String[] {"意见建议","交通秩序","交通设施","事故处理","车辆管理","驾驶人管理","驾驶人考试","交通法制咨询"};
		// Runs after bindViews so the ListViews exist when fill runnables look them up.
		loadChannels();
	}
	
	/** 
	 * 获取当前标签对应的ListView
	 * */
	public ListView getListView(int index) {
		switch(index) {
		case 0:
			return listJianyi;
		case 1:
			return listZhixu;
		case 2:
			return listSheshi;
		case 3:
			return listShigu;
		case 4:
			return listCheliang;
		case 5:
			return listJiashiren;
		case 6:
			return listKaoshi;
		case 7:
			return listZixun;
		}
		// Any other index, such as -1 or 8, falls back to the first list instead of returning
		// null.
		return listJianyi;
	}
	
	/** 关联对象 */
	public void bindViews() {
		listJianyi = (ListView)this.findViewById(R.id.list_zixun_main_jianyi);
		listZhixu = (ListView)this.findViewById(R.id.list_zixun_main_zhixu);
		listSheshi = (ListView)this.findViewById(R.id.list_zixun_main_sheshi);
		listShigu = (ListView)this.findViewById(R.id.list_zixun_main_shigu);
		listCheliang = (ListView)this.findViewById(R.id.list_zixun_main_cheliang);
		listJiashiren = (ListView)this.findViewById(R.id.list_zixun_main_jiashiren);
		listKaoshi = (ListView)this.findViewById(R.id.list_zixun_main_kaoshi);
		listZixun = (ListView)this.findViewById(R.id.list_zixun_main_zixun);
		
		// The index picks the channel title the content screen shows in its header.
		listJianyi.setOnItemClickListener(new ListItemClickListener(this,0));
		listZhixu.setOnItemClickListener(new ListItemClickListener(this,1));
		listSheshi.setOnItemClickListener(new ListItemClickListener(this,2));
		listShigu.setOnItemClickListener(new ListItemClickListener(this,3));
		listCheliang.setOnItemClickListener(new ListItemClickListener(this,4));
		listJiashiren.setOnItemClickListener(new ListItemClickListener(this,5));
		listKaoshi.setOnItemClickListener(new ListItemClickListener(this,6));
		listZixun.setOnItemClickListener(new ListItemClickListener(this,7));
		
		moreJianyi = (TextView)this.findViewById(R.id.Text_zixun_main_jianyi_more);
		moreZhixu = (TextView)this.findViewById(R.id.Text_zixun_main_zhixu_more);
		moreSheshi = (TextView)this.findViewById(R.id.Text_zixun_main_sheshi_more);
		moreShigu = (TextView)this.findViewById(R.id.Text_zixun_main_shigu_more);
		moreCheliang = (TextView)this.findViewById(R.id.Text_zixun_main_cheliang_more);
		moreJiashiren = (TextView)this.findViewById(R.id.Text_zixun_main_jiashiren_more);
		moreKaoshi = (TextView)this.findViewById(R.id.Text_zixun_main_kaoshi_more);
		moreZixun = (TextView)this.findViewById(R.id.Text_zixun_main_zixun_more);
		
		// The index picks the channel id, class id and title sent to the more screen.
		moreJianyi.setOnClickListener(new MoreChannelClickListener(this,0));
		moreZhixu.setOnClickListener(new MoreChannelClickListener(this,1));
		moreSheshi.setOnClickListener(new MoreChannelClickListener(this,2));
		moreShigu.setOnClickListener(new MoreChannelClickListener(this,3));
		moreCheliang.setOnClickListener(new MoreChannelClickListener(this,4));
		moreJiashiren.setOnClickListener(new MoreChannelClickListener(this,5));
		moreKaoshi.setOnClickListener(new MoreChannelClickListener(this,6));
		moreZixun.setOnClickListener(new MoreChannelClickListener(this,7));
	}
	
	/**
	 * 设置ListView的高度为所有子项高度与分隔线高度之和
	 */
	public void setListHeight(ListView listView) { 
	    ListAdapter listAdapter = listView.getAdapter(); 
	    // Without an adapter, the height stays as it is.
	    if (listAdapter == null) { 
	        return; 
	    } 
	    int totalHeight = 0; 

	    for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
	        // Each row is built fresh with a null convertView and measured with measure(0, 0),
	        // which asks for its unconstrained size.
	        View listItem = listAdapter.getView(i, null, listView); 
	        listItem.measure(0, 0); 
	        totalHeight += listItem.getMeasuredHeight(); 
	    } 
	
	    ViewGroup.LayoutParams params = listView.getLayoutParams(); 
	    // Adds one divider per gap between rows, e.g. three 60 px rows with a 2 px divider give
	    // 180 + 2 × 2 = 184 px.
	    params.height = totalHeight 
	        + (listView.getDividerHeight() * ( listAdapter.getCount() - 1)); 
	    listView.setLayoutParams(params); 
	}
	
	/** 
	 * 加载各栏目数据
	 * */
	public void loadChannels() {
		// Starts one thread per channel at once, so the lists may fill in any order.
		for(int i=0;i<this.channelIds.length;i++) {
			new ChannelListThread(this,channelIds[i],classIds[i],i).start();
		}
	}
}
