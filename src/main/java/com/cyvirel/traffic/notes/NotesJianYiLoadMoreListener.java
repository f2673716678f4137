/*
 * Fetches older JianYi articles when the list asks for more. The last row's intTime goes into a
 * synchronous time-based search for channel 13. The reply is parsed and read back from
 * NewsListHandler's static result: rows are appended, or a toast reports the end of the feed, or a
 * toast shows the server message.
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

class NotesJianYiLoadMoreListener implements LoadMoreCallback {
	final NotesJianYiUpdateTask task;

	NotesJianYiLoadMoreListener(NotesJianYiUpdateTask updateTask) {
		this.task = updateTask;
	}

	@Override
	public void onLoadMore() {

		String intTime = "";
		// With no rows, or a last row without an intTime entry, the request goes out with an empty
		// intTime.
		if (this.task.owner.dataList.size() > 0) {
			// 取出最后一个
			HashMap map = (HashMap) this.task.owner.dataList.get(this.task.owner.dataList.size() - 1);
			intTime = map.get("intTime") == null ? "" : (String) map.get("intTime");
		}

		// 按时间查询文章
		SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.searchArticleTimeMethod);// 创建请求

		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("fields", "ID,TITLE,ADDDATE");
		request.addProperty("channelId", "13");
		request.addProperty("classId", "0");
		request.addProperty("isTop", "");
		request.addProperty("title", "");
		request.addProperty("pageSize", "");
		request.addProperty("pageNo", "");
		request.addProperty("intTime", intTime);
		// This request differs from NotesJianYiRefreshListener's only in upOrDown "0", an empty
		// pageSize and the last row's intTime; the refresh listener sends "1", "999" and the first
		// row's intTime.
		request.addProperty("upOrDown", "0");

		this.task.owner.response = ApiClient.sendRequest(ServiceUrls.articleServiceUrl,ServiceUrls.searchArticleTimeUrl, request);
		// 打印result
		System.out.println(this.task.owner.response);
		ResponseParser.parse(this.task.owner.response, new NewsListHandler());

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
