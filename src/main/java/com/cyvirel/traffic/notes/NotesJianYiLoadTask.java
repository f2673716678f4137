package com.cyvirel.traffic.notes;

import org.ksoap2.serialization.SoapObject;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ProgressShowTask;

/**
 * Background task that fetches the first page of this channel's articles and hands the result to
 * the UI thread.
 */
class NotesJianYiLoadTask implements Runnable {
	final NotesJianYiActivity owner;

	NotesJianYiLoadTask(NotesJianYiActivity activity) {
		this.owner = activity;
	}

	@Override
	public void run() {
		// This runs off the UI thread, so the progress view is shown on the UI thread; the retry
		// listener already sets the same visibility before starting the thread.
		MainActivity.uiHandler.post(new ProgressShowTask(this.owner.progressView));

		// 查询文章列表
		SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.searchArticleMethod);// 创建请求

		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("fields", "ID,TITLE,ADDDATE");
		request.addProperty("channelId", "13");
		request.addProperty("classId", "0");
		request.addProperty("isTop", "");
		request.addProperty("title", "");
		// The first page is 10 items; later pages are fetched by time anchor, not page number.
		request.addProperty("pageSize", "10");
		request.addProperty("pageNo", "1");
		this.owner.response = ApiClient.sendRequest(ServiceUrls.articleServiceUrl,ServiceUrls.searchArticleUrl, request);
		// 打印result
		System.out.println(this.owner.response);

		// 得到result对象
		ResponseParser.parse( this.owner.response, new NewsListHandler());

		// The result is read through NewsListHandler's static fields by postLoadTask on the UI
		// thread.
		MainActivity.uiHandler.post(this.owner.postLoadTask);
	}
}
