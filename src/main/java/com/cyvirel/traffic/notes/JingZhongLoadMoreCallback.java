/*
 * Loads older JingZhong articles below the last row. The last item's intTime is sent as the
 * cursor, with upOrDown "0" and an empty pageSize. The reply is parsed into NewsListHandler's
 * static results. The adapter appends when the status is "true" and the list is not empty; an
 * empty successful reply shows a no-more-data toast, and a failure shows the server message.
 */
package com.cyvirel.traffic.notes;

import java.util.HashMap;

import android.widget.Toast;

import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.LoadMoreCallback;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;
import org.ksoap2.serialization.SoapObject;

/**
 * 执行加载更多
 */
class JingZhongLoadMoreCallback implements LoadMoreCallback {

	final NotesJingZhongUpdateTask holder;
    
    JingZhongLoadMoreCallback(final NotesJingZhongUpdateTask updateTask) {
    	holder = updateTask;
    }

    @Override
    public void onLoadMore() {
    	String intTime = "" ;
		// The cursor is read from the last row: for items [a, b, c] it is c's intTime. An empty
		// list, or a missing value, sends an empty string.
		if(holder.owner.items.size() > 0){
			HashMap<String, Object> map = (HashMap<String, Object>) holder.owner.items.get(holder.owner.items.size()-1);
			intTime = map.get("intTime") == null ? "" : (String) map.get("intTime");
		}
		
		String baseUrl = ServiceUrls.baseUrl;
		String searchArticleTimeMethod = ServiceUrls.searchArticleTimeMethod;
		String articleServiceUrl = ServiceUrls.articleServiceUrl;
		String searchArticleTimeUrl  = ServiceUrls.searchArticleTimeUrl;
		SoapObject apiRequest = new SoapObject(baseUrl, searchArticleTimeMethod);
		apiRequest.addProperty("keyNo", "yxAppClient");
		apiRequest.addProperty("fields", "ID,TITLE,ADDDATE,IMG,SUMMARY");
		apiRequest.addProperty("channelId", "10");
		apiRequest.addProperty("classId", "16");
		apiRequest.addProperty("isTop", "");
		apiRequest.addProperty("title", "");
		apiRequest.addProperty("pageSize", "");
		apiRequest.addProperty("pageNo", "");
		apiRequest.addProperty("intTime", intTime);
		apiRequest.addProperty("upOrDown", "0");
		holder.owner.result = ApiClient.sendRequest(articleServiceUrl, searchArticleTimeUrl, apiRequest);
		System.out.println(holder.owner.result);
		// The checks below read NewsListHandler's static resultType0 and listType0 after this
		// parse, so they reflect whichever request was parsed last.
		ResponseParser.parse(holder.owner.result, new NewsListHandler());
		if(NewsListHandler.resultType0.getStatus().equals("true")){
			// A "true" status with zero entries means nothing older came back. The toast is shown
			// instead of calling appendItems.
			if(NewsListHandler.listType0.size()==0){
				ToastUtil.show(holder.owner, "已无更多数据", Toast.LENGTH_SHORT);
			}else{
				holder.owner.adapter.appendItems();
			}
		}else{
			ToastUtil.show(holder.owner, NewsListHandler.resultType0.getMessage(), Toast.LENGTH_SHORT);
		}			
    }    
}
