/*
 * Fetches AnQuan articles newer than the top row and prepends them. The first item's intTime is
 * sent as the cursor, with upOrDown "1" and pageSize "999". The reply is parsed into
 * NewsListHandler's static results; on success the adapter prepends, and on failure a toast shows
 * the server message. The refresh view is told the refresh has finished after either outcome.
 */
package com.cyvirel.traffic.notes;

import java.util.HashMap;

import android.widget.Toast;

import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.RefreshCallback;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;
import org.ksoap2.serialization.SoapObject;

/**
 * 执行刷新
 */
class AnQuanRefreshCallback implements RefreshCallback {

	final AnQuanPopulateRunnable holder;
    
    AnQuanRefreshCallback(final AnQuanPopulateRunnable updateRunnable) {
    	holder = updateRunnable;
    }

    @Override
    public void onRefresh(){
    	String intTime = "" ;
		// With an empty list, or with a first row that has no intTime, the cursor is sent as an
		// empty string. The cast assumes the stored value is a String.
		if(holder.activity.items.size() > 0){
			HashMap<String, Object> map = (HashMap<String, Object>) holder.activity.items.get(0);
			intTime = map.get("intTime") == null ? "" : (String) map.get("intTime");
		}
				
		String baseUrl = ServiceUrls.baseUrl;
		String searchArticleTimeMethod = ServiceUrls.searchArticleTimeMethod;
		String articleServiceUrl = ServiceUrls.articleServiceUrl;
		String searchArticleTimeUrl  = ServiceUrls.searchArticleTimeUrl;
		// Channel 10 with class 15 is what this list queries. The JingZhong callbacks use class 16
		// on the same channel.
		SoapObject apiRequest = new SoapObject(baseUrl, searchArticleTimeMethod);
		apiRequest.addProperty("keyNo", "yxAppClient");
		apiRequest.addProperty("fields", "ID,TITLE,ADDDATE,IMG,SUMMARY");
		apiRequest.addProperty("channelId", "10");
		apiRequest.addProperty("classId", "15");
		apiRequest.addProperty("isTop", "");
		apiRequest.addProperty("title", "");
		apiRequest.addProperty("pageSize", "999");
		apiRequest.addProperty("pageNo", "");
		apiRequest.addProperty("intTime", intTime);
		apiRequest.addProperty("upOrDown", "1");
		holder.activity.result = ApiClient.sendRequest(articleServiceUrl, searchArticleTimeUrl, apiRequest);
		System.out.println(holder.activity.result);
		// The status check below reads NewsListHandler's static fields after this parse, so it
		// reflects whichever request was parsed last.
		ResponseParser.parse(holder.activity.result, new NewsListHandler());
		if(NewsListHandler.resultType0.getStatus().equals("true")){
				holder.activity.adapter.prependItems();
		}else{
			ToastUtil.show(holder.activity, NewsListHandler.resultType0.getMessage(), Toast.LENGTH_SHORT);
		}	
		// This runs after both branches, so the refresh view is notified even when the server
		// reports a failure.
		holder.activity.refreshView.onRefreshComplete();
    }    
}
