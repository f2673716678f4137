/*
 * Fetches the first page of one channel's articles on a background thread. run sends a SOAP
 * request with the channel and class ids through ApiClient, then parses the reply with a
 * NewsListHandler for this thread's position. The status and list are read back by that position,
 * and only a "true" status posts a ChannelListFillRunnable to fill items.
 */
package com.cyvirel.traffic.zixun;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.R;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListAdapter;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/** 子线程加载数据  */
class ChannelListThread extends Thread {

	final ZiXunMainActivity owner;
	NewsListAdapter adapter;
	/** 数据集合对象*/
	List items = new ArrayList();
	/** 键值*/
	String keys[] = {"id","title","date","intTime"};
	/** 视图id */
	int viewIds[] = {R.id.Text_zixun_list_style_id,R.id.Text_zixun_list_style_title,R.id.Text_zixun_list_style_date,R.id.Text_zixun_list_style_intTime};
	/**频道ID*/
	private String channelId;
	/**栏目ID*/
	private String classId;
	/**位置，从1开始*/
	int position;

	public ChannelListThread(ZiXunMainActivity owner,String channelId,String classId,int position) {
		super();
		this.owner = owner;
		// The adapter is bound to items while the list is still empty, and the fill runnable adds
		// rows to this same list. Only id, title, date and intTime map to views, so img and
		// summary are not shown.
		adapter = new NewsListAdapter(owner,items, R.layout.zixun_list_style,keys, viewIds);
		this.channelId = channelId;
		this.classId = classId;
		// Stored 1-based: channel index 0 becomes position 1.
		this.position = position+1;
	}
	
	public void run() {
		String baseUrl = ServiceUrls.baseUrl;
		String methodName = ServiceUrls.searchQuestionMethod;
		String serverUrl = ServiceUrls.articleServiceUrl;
		String serviceUrl = ServiceUrls.searchQuestionUrl;
		SoapObject request = new SoapObject(baseUrl, methodName);
		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("fields", "ID,TITLE,ADDDATE,IMG,summary");
		request.addProperty("channelId", channelId);// 根据频道ID查询新闻
		request.addProperty("classId", classId);
		request.addProperty("isTop", "");
		request.addProperty("title", "");
		// Asks for page 1 with six articles.
		request.addProperty("pageSize", "6");
		request.addProperty("pageNo", "1");
		String response = ApiClient.sendRequest(serverUrl, serviceUrl, request);
		System.out.println(response);
		ResponseParser.parse(response, new NewsListHandler(position));
		if(NewsListHandler.getResult(position).getStatus().equals("true")){
			MainActivity.uiHandler.post(new ChannelListFillRunnable(this));
		}
	}
}
