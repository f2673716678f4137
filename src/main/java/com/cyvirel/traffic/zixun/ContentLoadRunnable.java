/*
 * Runs on the thread ZiXunContentActivity starts. It asks for the content and summary of the
 * article id from the intent, keeps the raw reply on the activity, parses it into NewsXmlHandler's
 * static fields, then posts updateRunnable. The update is posted on every outcome, and
 * ContentViewUpdater chooses between the article text and the error message.
 */
package com.cyvirel.traffic.zixun;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsXmlHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import org.ksoap2.serialization.SoapObject;

/** 加载数据 */
class ContentLoadRunnable implements Runnable {

	final ZiXunContentActivity owner;

	ContentLoadRunnable(ZiXunContentActivity owner) {
		this.owner = owner;
	}

	public void run() {
		String baseUrl = ServiceUrls.baseUrl;
		String methodName = ServiceUrls.searchQuestionByIdMethod;
		String serverUrl = ServiceUrls.articleServiceUrl;
		String serviceUrl = ServiceUrls.searchQuestionByIdUrl;
		SoapObject request = new SoapObject(baseUrl, methodName);
		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("fields", "Content,summary");
		request.addProperty("id", owner.articleId);
		owner.response = ApiClient.sendRequest(serverUrl, serviceUrl, request);
		System.out.println(owner.response);
		ResponseParser.parse(owner.response, new NewsXmlHandler());
		MainActivity.uiHandler.post(owner.updateRunnable);
	}
}
