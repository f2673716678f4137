/*
 * Fetches older JiaoYu articles (channel 16, class 57) when the list asks for more, sending the
 * last row's intTime in a synchronous time-based search. The reply is parsed and read back from
 * NewsListHandler's static result. Rows are appended on success; a toast reports that there is no
 * more data when the list is empty, and the server message is toasted on failure.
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

class NotesJiaoYuLoadMoreListener implements LoadMoreCallback {
	final NotesJiaoYuUpdateTask task;

	NotesJiaoYuLoadMoreListener(NotesJiaoYuUpdateTask updateTask) {
		this.task = updateTask;
	}

	@Override
	public void onLoadMore() {

		// Stays empty when dataList has no rows or its last row lacks intTime.
		String intTime = "";
		if (this.task.owner.dataList.size() > 0) {
			// 取出最后一个
			HashMap map = (HashMap) this.task.owner.dataList.get(this.task.owner.dataList.size() - 1);
			intTime = map.get("intTime") == null ? "" : (String) map.get("intTime");
		}

		// 按时间查询文章
		SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.searchArticleTimeMethod);// 创建请求

		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("fields", "ID,TITLE,ADDDATE,IMG,SUMMARY");
		request.addProperty("channelId", "16");
		request.addProperty("classId", "57");
		request.addProperty("isTop", "");
		request.addProperty("title", "");
		request.addProperty("pageSize", "");
		request.addProperty("pageNo", "");
		request.addProperty("intTime", intTime);
		request.addProperty("upOrDown", "0");

		this.task.owner.response = ApiClient.sendRequest(ServiceUrls.articleServiceUrl,ServiceUrls.searchArticleTimeUrl, request);
		// 打印result
		System.out.println(this.task.owner.response);
		ResponseParser.parse(this.task.owner.response, new NewsListHandler());

		// resultType0 and listType0 are static fields that every list screen here reads, so they
		// are checked right after this call's own parse.
		if (NewsListHandler.resultType0.getStatus().equals("true")) {
			if (NewsListHandler.listType0.size() == 0) {
				ToastUtil.show(this.task.owner, "已无更多数据",Toast.LENGTH_SHORT);
			} else {
				// 追加列表项
				this.task.owner.adapter.appendItems();
			}
		} else {
			ToastUtil.show(this.task.owner, NewsListHandler.resultType0.getMessage(),Toast.LENGTH_SHORT);
		}
	}
}
