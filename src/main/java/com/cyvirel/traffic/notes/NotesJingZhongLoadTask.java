/*
 * Performs the first JingZhong load on a worker thread. It asks the UI thread to show
 * progressLayout, then sends a synchronous search for page 1 of ten articles in channel 10, class
 * 16. The reply is stored in owner.result and parsed, and owner.postLoadTask is posted to the UI
 * thread.
 */
package com.cyvirel.traffic.notes;

import org.ksoap2.serialization.SoapObject;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ProgressShowTask;

class NotesJingZhongLoadTask implements Runnable {
	final NotesJingZhongActivity owner;

	NotesJingZhongLoadTask(NotesJingZhongActivity activity) {
		this.owner = activity;
	}

	@Override
	public void run() {
		// This runs on the worker thread, so the progress view is shown on the UI thread; the retry
		// listener already shows it itself.
		MainActivity.uiHandler.post(new ProgressShowTask(this.owner.progressLayout));

		// 查询文章列表
		SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.searchArticleMethod);// 创建请求

		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("fields", "ID,TITLE,ADDDATE,IMG,summary");
		request.addProperty("channelId", "10");
		request.addProperty("classId", "16");
		request.addProperty("isTop", "");
		request.addProperty("title", "");
		request.addProperty("pageSize", "10");
		request.addProperty("pageNo", "1");
		this.owner.result = ApiClient.sendRequest(ServiceUrls.articleServiceUrl, ServiceUrls.searchArticleUrl, request);
		// 打印result
		System.out.println(this.owner.result);

		// 得到result对象
		ResponseParser.parse(this.owner.result, new NewsListHandler());

		System.out.println(NewsListHandler.listType0.size());
		System.out.println(NewsListHandler.resultType0.getStatus());
		// Posting last means the posted task starts only after the request and the parse have
		// finished here, and all view changes happen on the UI thread.
		MainActivity.uiHandler.post(this.owner.postLoadTask);
	}
}
