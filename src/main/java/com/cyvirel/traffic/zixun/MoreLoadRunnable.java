/*
 * Loads page 1, up to twenty articles, for the activity's channel and class ids, on the activity's
 * load thread. It shows the progress layout, sends the SOAP request, keeps the raw reply on the
 * activity and parses it. It then posts refreshRunnable through MainActivity.uiHandler on every
 * outcome.
 */
package com.cyvirel.traffic.zixun;

import android.view.View;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import org.ksoap2.serialization.SoapObject;

/** 加载数据 */
class MoreLoadRunnable implements Runnable {

	final ZiXunMoreActivity owner;

	MoreLoadRunnable(ZiXunMoreActivity owner) {
		this.owner = owner;
	}

	public void run() {
		owner.progressBar.setVisibility(View.VISIBLE); // 显示读取进度
		
		String baseUrl = ServiceUrls.baseUrl;
		String methodName = ServiceUrls.searchQuestionMethod;
		String serverUrl = ServiceUrls.articleServiceUrl;
		String serviceUrl = ServiceUrls.searchQuestionUrl;
		SoapObject request = new SoapObject(baseUrl, methodName);
		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("fields", "ID,TITLE,ADDDATE");
		request.addProperty("channelId", owner.channelId);// 根据频道ID查询新闻
		request.addProperty("classId", owner.classId);
		request.addProperty("title", "");
		request.addProperty("pageSize", "20");
		request.addProperty("pageNo", "1");
		owner.response = ApiClient.sendRequest(serverUrl, serviceUrl, request);
		System.out.println(owner.response);
		// The handler is built without a position, and its results are read back from listType0
		// and resultType0, here for logging and later by MoreRefreshRunnable.
		ResponseParser.parse(owner.response, new NewsListHandler());
		System.out.println(NewsListHandler.listType0.size());
		System.out.println(NewsListHandler.resultType0.getStatus());
		MainActivity.uiHandler.post(owner.refreshRunnable);
	}
}
