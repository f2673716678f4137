/*
 * Handles a pull-to-refresh. It takes the intTime of the first loaded item, sends a time-based
 * article search with upOrDown set to 1, and stores the raw reply in the activity. On success it
 * prepends the new items; otherwise it shows the server message. Then it ends the refresh. It
 * reaches the activity's items, result, adapter and refreshView through NotesListUpdater's
 * activity field.
 */
package com.cyvirel.traffic.notes;

import android.widget.Toast;

import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.RefreshCallback;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

class UpdateLoadCallback implements RefreshCallback {
	final NotesListUpdater main;
	
	UpdateLoadCallback(NotesListUpdater main) {
		this.main = main;
	}
	
	@Override
	public void onRefresh() {
		String intTime = "";
		// An empty list sends an empty intTime, and so does a first item that has no intTime
		// entry.
		if(main.activity.items.size() > 0) {
			HashMap firstItem = (HashMap)main.activity.items.get(0);
			intTime = firstItem.get("intTime") == null? "" : (String)firstItem.get("intTime");
		}
		
		String webServiceUrl = ServiceUrls.baseUrl;
		String command = ServiceUrls.searchArticleTimeMethod;
		String moduleName = ServiceUrls.articleServiceUrl;
		String queryName = ServiceUrls.searchArticleTimeUrl;
		SoapObject apiRequest = new SoapObject(webServiceUrl, command);
		
		apiRequest.addProperty("keyNo", "YOUR_KEY_NO");
		apiRequest.addProperty("fields", "ID,TITLE,ADDDATE,IMG,SUMMARY");
		// These channel and class values equal NotesGongGaoActivity's channelId and classId.
		apiRequest.addProperty("channelId", "7");
		apiRequest.addProperty("classId", "3");
		apiRequest.addProperty("isTop", "");
		apiRequest.addProperty("title", "");
		apiRequest.addProperty("pageSize", "999");
		apiRequest.addProperty("pageNo", "");
		
		apiRequest.addProperty("intTime", intTime);
		apiRequest.addProperty("upOrDown", "1");
		
		String resultString = ApiClient.sendRequest(moduleName, queryName, apiRequest);
		main.activity.result = resultString;
		
		System.out.println(main.activity.result);
		
		ResponseParser.parse(resultString, new NewsListHandler());
		
		// Only the exact status string true leads to a prepend; any other value shows the parsed
		// message as a short toast.
		if(NewsListHandler.resultType0.getStatus().equals("true")) {
			main.activity.adapter.prependItems();
		} else {
			ToastUtil.show(main.activity, NewsListHandler.resultType0.getMessage(), Toast.LENGTH_SHORT);
		}
		// Called after both branches, so onRefreshComplete runs whether or not items were added.
		main.activity.refreshView.onRefreshComplete();
		
	}
}
