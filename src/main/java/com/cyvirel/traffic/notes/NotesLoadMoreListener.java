/*
 * Fetches older articles for channel 7, class 3 when the list asks for more. The last row of
 * activity.items supplies intTime for a synchronous time-based search, and the reply is stored in
 * activity.result and parsed. NewsListHandler's static result then decides between appending rows,
 * an end-of-feed toast and a toast with the server message.
 */
package com.cyvirel.traffic.notes;

import java.util.HashMap;

import android.widget.Toast;

import org.ksoap2.serialization.SoapObject;

import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.LoadMoreCallback;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;

class NotesLoadMoreListener implements LoadMoreCallback {
	final NotesListUpdater owner;

	NotesLoadMoreListener(NotesListUpdater updater) {
		this.owner = updater;
	}

	@Override
	public void onLoadMore() {

		String intTime = "";
		// With an empty items list, or a last row without intTime, the request carries an empty
		// intTime.
		if (this.owner.activity.items.size() > 0) {
			// 取出最后一个
			HashMap map = (HashMap) this.owner.activity.items.get(this.owner.activity.items.size() - 1);
			intTime = map.get("intTime") == null ? "" : (String) map.get("intTime");
		}

		// 按时间查询文章
		SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.searchArticleTimeMethod);// 创建请求

		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("fields", "ID,TITLE,ADDDATE,IMG,SUMMARY");
		request.addProperty("channelId", "7");
		request.addProperty("classId", "3");
		request.addProperty("isTop", "");
		request.addProperty("title", "");
		request.addProperty("pageSize", "");
		request.addProperty("pageNo", "");
		request.addProperty("intTime", intTime);
		// upOrDown "0" with an empty pageSize and pageNo is the same combination the other
		// load-more listeners send for their channels.
		request.addProperty("upOrDown", "0");
		this.owner.activity.result = ApiClient.sendRequest(ServiceUrls.articleServiceUrl, ServiceUrls.searchArticleTimeUrl,request);
		// 打印result
		System.out.println(this.owner.activity.result);

		// 得到result对象
		ResponseParser.parse(owner.activity.result, new NewsListHandler());

		// The static resultType0 and listType0 are shared with every other list screen, so they
		// are read right after this call's own parse.
		if (NewsListHandler.resultType0.getStatus().equals("true")) {
			if (NewsListHandler.listType0.size() == 0) {
				// An empty successful result means the end of the feed.
				ToastUtil.show(this.owner.activity, "已无更多数据", Toast.LENGTH_SHORT);
			} else {
				// 追加列表项
				this.owner.activity.adapter.appendItems();
			}
		} else {
			ToastUtil.show(this.owner.activity,NewsListHandler.resultType0.getMessage(),Toast.LENGTH_SHORT);
		}
	}
}
