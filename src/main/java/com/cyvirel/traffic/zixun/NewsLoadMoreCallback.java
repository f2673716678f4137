/*
 * Fetches older news items for the activity owned by MoreRefreshRunnable through a SOAP call and
 * appends them to its list. It reads the last item's intTime and builds the request with the
 * activity's channel and class ids. The raw reply is stored in the activity's response field, then
 * parsed into NewsListHandler's static fields before the code chooses between a toast and
 * appendItems.
 */
package com.cyvirel.traffic.zixun;

import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.LoadMoreCallback;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

class NewsLoadMoreCallback implements LoadMoreCallback {
	final MoreRefreshRunnable owner;

	NewsLoadMoreCallback(MoreRefreshRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMore() {
		// oldest item's timestamp; the request asks for items older than it
		String ts = "";
		// With an empty list ts stays empty, so the request carries an empty intTime.
		if (this.owner.listActivity.items.size() > 0) {
			HashMap<String, Object> map = (HashMap<String, Object>) this.owner.listActivity.items
					.get(this.owner.listActivity.items.size() - 1);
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
		re.addProperty("pageSize", "");
		re.addProperty("pageNo", "");

		re.addProperty("intTime", ts);
		// Refresh sends "1" here, while this callback sends "0".
		re.addProperty("upOrDown", "0");

		this.owner.listActivity.response = ApiClient.sendRequest(serverUrl, serviceUrl, re);

		System.out.println(this.owner.listActivity.response);

		ResponseParser.parse(this.owner.listActivity.response, new NewsListHandler());
		// Results come from NewsListHandler's static fields, which the parse just above fills, so
		// the parse must run first.
		if (NewsListHandler.resultType0.getSuccess().equals("true")) {
			// An empty page on success means nothing older remains, so a toast takes the place of
			// the append.
			if (NewsListHandler.listType0.size() == 0) {
				ToastUtil.show(this.owner.listActivity, "已无更多数据", 0);
			} else {
				this.owner.listActivity.adapter.appendItems();
			}
		} else {
			ToastUtil.show(this.owner.listActivity, NewsListHandler.resultType0
					.getMessage(), 0);
		}
	}
}
