/*
 * Runs on the safety page's load thread. It posts a progress display to MainActivity.uiHandler,
 * then sends a blocking article-search SOAP request through ApiClient and stores the raw reply in
 * activity.result. It parses the reply into NewsListHandler's static fields and finally posts the
 * activity's postLoadTask to show the list.
 */
package com.cyvirel.traffic.notes;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ProgressShowTask;

import org.ksoap2.serialization.SoapObject;

/**
 * 加载安全课堂页面的任务
 * 
 */
class SafetyLoadTask implements Runnable {
	final NotesAnQuanActivity activity;

	SafetyLoadTask(NotesAnQuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// View work is posted to uiHandler rather than done on this worker thread.
		MainActivity.uiHandler.post(new ProgressShowTask(activity.progressLayout));// 进度条
		String webServiceUrl = ServiceUrls.baseUrl; // 接口地址
		String command = ServiceUrls.searchArticleMethod; // 接口命令
		String moduleName = ServiceUrls.articleServiceUrl; // 接口模块名称
		String queryName = ServiceUrls.searchArticleUrl; // 接口查询名称

		SoapObject apiRequest = new SoapObject(webServiceUrl, command); // 创建api请求
		apiRequest.addProperty("keyNo", "YOUR_KEY_NO"); // 接口调用密码
		apiRequest.addProperty("fields", "ID,TITLE,ADDDATE,IMG,summary"); // 所需字段
		// The channel, class and page size sent here are literals. The activity's own channelId,
		// classId and pageSize fields are not read.
		apiRequest.addProperty("channelId", "10"); // 栏目id
		apiRequest.addProperty("classId", "15"); // 类别id
		apiRequest.addProperty("isTop", "");
		apiRequest.addProperty("title", ""); // 字符查询
		apiRequest.addProperty("pageSize", "10"); // 每次请求的数据量
		apiRequest.addProperty("pageNo", "1"); // 当前请求的页码

		// 发送api请求
		String resultString = ApiClient.sendRequest(moduleName, queryName,
				apiRequest);
		activity.result = resultString;
	
		System.out.println(activity.result);
	
		// 解析请求的结果
		ResponseParser.parse(resultString, new NewsListHandler());
		System.out.println(NewsListHandler.listType0.size());
		System.out.println(NewsListHandler.resultType0.getStatus());

		// 显示列表
		MainActivity.uiHandler.post(activity.postLoadTask);
	}
}
