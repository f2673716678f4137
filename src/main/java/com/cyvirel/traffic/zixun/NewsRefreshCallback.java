/*
 * Fetches items newer than the list's first entry through the same SOAP method as load-more and
 * prepends them. The request differs from load-more in direction "1" and a pageSize of "999". The
 * reply is stored on the activity and parsed into NewsListHandler's static fields, and then the
 * items are prepended or the reply's message is shown in a toast.
 */
package com.cyvirel.traffic.zixun;

import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.RefreshCallback;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

class NewsRefreshCallback implements RefreshCallback {
	final MoreRefreshRunnable owner;

	NewsRefreshCallback(MoreRefreshRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		// newest item's timestamp; the request asks for items newer than it
		String ts = "";
		// With no items, ts stays empty and intTime is sent empty.
		if (this.owner.listActivity.items.size() > 0) {
			HashMap<String, Object> map = (HashMap<String, Object>) this.owner.listActivity.items
					.get(0);
			ts = map.get("intTime") == null ? "" : (String) map.get("intTime");
		}

		String baseUrl = ServiceUrls.baseUrl;
		String methodName = ServiceUrls.searchQuestionTimeMethod;
		String serverUrl = ServiceUrls.articleServiceUrl;
		String serviceUrl = ServiceUrls.searchQuestionTimeUrl;

		SoapObject re = new SoapObject(baseUrl, methodName);
		re.addProperty("keyNo", "yxAppClient");
		re.addProperty("fields",
				"ID,TITLE,ADDDATE");
		re.addProperty("channelId", this.owner.listActivity.channelId);
		re.addProperty("classId", this.owner.listActivity.classId);
		re.addProperty("title", "");
		re.addProperty("pageSize", "999");
		re.addProperty("pageNo", "");
		re.addProperty("intTime", ts);
		re.addProperty("upOrDown", "1");

		this.owner.listActivity.response = ApiClient.sendRequest(serverUrl, serviceUrl, re);

		System.out.println(this.owner.listActivity.response);

		ResponseParser.parse(this.owner.listActivity.response, new NewsListHandler());
		// Success goes straight to prependItems, even when the page is empty, unlike load-more's
		// no-more-data check.
		if (NewsListHandler.resultType0.getSuccess().equals("true")) {
			this.owner.listActivity.adapter.prependItems();
		} else {
			ToastUtil.show(this.owner.listActivity, NewsListHandler.resultType0
					.getMessage(), 0);
		}

		// Runs after both branches, so the pull-to-refresh indicator stops once the reply has been
		// handled.
		this.owner.listActivity.refreshView.onRefreshComplete();
	}
}
