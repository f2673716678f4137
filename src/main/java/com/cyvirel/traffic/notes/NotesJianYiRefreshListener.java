/*
 * Pulls articles newer than the JianYi list's first row on pull-to-refresh. The first row's
 * intTime goes into a synchronous time-based search for channel 13. A successful reply is
 * prepended through the adapter and a failed one is shown as a toast, and after both branches the
 * refresh view is told the refresh is complete.
 */
package com.cyvirel.traffic.notes;

import java.util.HashMap;

import android.widget.Toast;

import org.ksoap2.serialization.SoapObject;

import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.RefreshCallback;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;

class NotesJianYiRefreshListener implements RefreshCallback {
	final NotesJianYiUpdateTask task;

	NotesJianYiRefreshListener(NotesJianYiUpdateTask updateTask) {
		this.task = updateTask;
	}

	@Override
	public void onRefresh() {
		String intTime = "";
		if (this.task.owner.dataList.size() > 0) {
			// 取出第一个
			HashMap map = (HashMap) this.task.owner.dataList.get(0);
			// intTime stays empty when the list has no rows or the first row has no intTime key,
			// and the request is sent anyway.
			intTime = map.get("intTime") == null ? "" : (String) map.get("intTime");
		}
		// 按时间查询文章
		SoapObject request = new SoapObject(ServiceUrls.baseUrl,ServiceUrls.searchArticleTimeMethod);// 创建请求

		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("fields", "ID,TITLE,ADDDATE");
		request.addProperty("channelId", "13");
		request.addProperty("classId", "0");
		request.addProperty("isTop", "");
		request.addProperty("title", "");
		request.addProperty("pageSize", "999");
		request.addProperty("pageNo", "");
		request.addProperty("intTime", intTime);
		request.addProperty("upOrDown", "1");

		this.task.owner.response = ApiClient.sendRequest(ServiceUrls.articleServiceUrl,ServiceUrls.searchArticleTimeUrl, request);
		// 打印result
		System.out.println(this.task.owner.response);
		ResponseParser.parse(this.task.owner.response, new NewsListHandler());

		// Unlike load more, there is no zero-row check here: prependItems is called on any "true"
		// status, even when nothing new came back.
		if (NewsListHandler.resultType0.getStatus().equals("true")) {
			// 将最新数据追加到列表顶部		
			this.task.owner.adapter.prependItems();
		} else {
			ToastUtil.show(this.task.owner, NewsListHandler.resultType0.getMessage(),
					Toast.LENGTH_SHORT);
		}
		// 结束刷新
		this.task.owner.refreshView.refreshComplete();
	}
}
