/*
 * Performs the first JiaoYu load on a worker thread. It asks the UI thread to show the progress
 * view, then sends a synchronous search for page 1 of ten articles in channel 16, class 57. The
 * reply is stored in owner.response and parsed, and owner.postLoadTask is posted to the UI thread.
 */
package com.cyvirel.traffic.notes;

import org.ksoap2.serialization.SoapObject;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ProgressShowTask;

class NotesJiaoYuLoadTask implements Runnable {
	final NotesJiaoYuActivity owner;

	NotesJiaoYuLoadTask(NotesJiaoYuActivity activity) {
		this.owner = activity;
	}

	@Override
	public void run() {
		// This runs on the worker thread, so the progress view is shown on the UI thread; the retry
		// path has already made it visible.
		MainActivity.uiHandler.post(new ProgressShowTask(this.owner.progressView));

		// 查询文章列表
		SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.searchArticleMethod);// 创建请求

		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("fields", "ID,TITLE,ADDDATE,IMG,summary");
		request.addProperty("channelId", "16");
		request.addProperty("classId", "57");
		request.addProperty("isTop", "");
		request.addProperty("title", "");
		request.addProperty("pageSize", "10");
		request.addProperty("pageNo", "1");
		this.owner.response = ApiClient.sendRequest(ServiceUrls.articleServiceUrl,ServiceUrls.searchArticleUrl, request);
		// 打印result
		System.out.println(this.owner.response);

		// 得到result对象
		ResponseParser.parse(this.owner.response, new NewsListHandler());

		System.out.println(NewsListHandler.listType0.size());
		System.out.println(NewsListHandler.resultType0.getStatus());
		// This post comes last, so the posted task runs only after sendRequest and parse have
		// returned, and all view changes are left to the UI thread.
		MainActivity.uiHandler.post(this.owner.postLoadTask);
	}
}
