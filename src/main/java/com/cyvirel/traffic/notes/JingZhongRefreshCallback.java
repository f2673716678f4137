/*
 * Fetches JingZhong articles newer than the top row and prepends them. The first item's intTime is
 * sent as the cursor, with upOrDown "1" and pageSize "999". The reply is parsed into
 * NewsListHandler's static results; on success the adapter prepends, and on failure a toast shows
 * the server message. The refresh view is notified when the refresh is done.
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
class JingZhongRefreshCallback implements RefreshCallback {

	final NotesJingZhongUpdateTask holder;
    
    JingZhongRefreshCallback(final NotesJingZhongUpdateTask updateTask) {
    	holder = updateTask;
    }

    @Override
    public void onRefresh(){
    	String intTime = "" ;
		// The cursor is read from the first row, unlike load more, which uses the last row. An
		// empty list or a missing value sends an empty string.
		if(holder.owner.items.size() > 0){
			HashMap<String, Object> map = (HashMap<String, Object>) holder.owner.items.get(0);
			intTime = map.get("intTime") == null ? "" : (String) map.get("intTime");
		}
				
		String baseUrl = ServiceUrls.baseUrl;
		String searchArticleTimeMethod = ServiceUrls.searchArticleTimeMethod;
		String articleServiceUrl = ServiceUrls.articleServiceUrl;
		String searchArticleTimeUrl  = ServiceUrls.searchArticleTimeUrl;
		// Channel 10 with class 16 is the pair the JingZhong load-more callback also sends.
		SoapObject apiRequest = new SoapObject(baseUrl, searchArticleTimeMethod);
		apiRequest.addProperty("keyNo", "yxAppClient");
		apiRequest.addProperty("fields", "ID,TITLE,ADDDATE,IMG,SUMMARY");
		apiRequest.addProperty("channelId", "10");
		apiRequest.addProperty("classId", "16");
		apiRequest.addProperty("isTop", "");
		apiRequest.addProperty("title", "");
		apiRequest.addProperty("pageSize", "999");
		apiRequest.addProperty("pageNo", "");
		apiRequest.addProperty("intTime", intTime);
		apiRequest.addProperty("upOrDown", "1");
		holder.owner.result = ApiClient.sendRequest(articleServiceUrl, searchArticleTimeUrl, apiRequest);
		System.out.println(holder.owner.result);
		// The status check below reads static fields that every NewsListHandler parse overwrites.
		ResponseParser.parse(holder.owner.result, new NewsListHandler());
		if(NewsListHandler.resultType0.getStatus().equals("true")){
				holder.owner.adapter.prependItems();
		}else{
			ToastUtil.show(holder.owner, NewsListHandler.resultType0.getMessage(), Toast.LENGTH_SHORT);
		}	
		// This runs after both branches, so the refresh view is notified even when the server
		// reports a failure.
		holder.owner.refreshView.onRefreshComplete();
    }    
}
