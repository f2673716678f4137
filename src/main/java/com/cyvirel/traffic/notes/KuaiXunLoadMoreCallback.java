/*
 * Loads older KuaiXun articles below the last row. The last item's intTime is sent as the cursor,
 * with upOrDown "0" and an empty pageSize, for channel 7 and class 2. The reply is parsed into
 * NewsListHandler's static results. The adapter appends when the status is "true" and entries came
 * back; an empty successful reply shows a no-more-data toast, and a failure shows the server
 * message.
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
class KuaiXunLoadMoreCallback implements LoadMoreCallback {

	final KuaiXunPopulateRunnable holder;
    
    KuaiXunLoadMoreCallback(final KuaiXunPopulateRunnable updateRunnable) {
    	holder = updateRunnable;
    }

    @Override
    public void onLoadMore() {
    	String intTime = "" ;
		// The cursor is read from the last row: for items [a, b, c] it is c's intTime. An empty
		// list, or a missing value, sends an empty string.
		if(holder.activity.items.size() > 0){
			HashMap<String, Object> map = (HashMap<String, Object>) holder.activity.items.get(holder.activity.items.size()-1);
			intTime = map.get("intTime") == null ? "" : (String) map.get("intTime");
		}
		
		String baseUrl = ServiceUrls.baseUrl;
		String searchArticleTimeMethod = ServiceUrls.searchArticleTimeMethod;
		String articleServiceUrl = ServiceUrls.articleServiceUrl;
		String searchArticleTimeUrl  = ServiceUrls.searchArticleTimeUrl;
		SoapObject apiRequest = new SoapObject(baseUrl, searchArticleTimeMethod);
		apiRequest.addProperty("keyNo", "yxAppClient");
		apiRequest.addProperty("fields", "ID,TITLE,ADDDATE,IMG,SUMMARY");
		apiRequest.addProperty("channelId", "7");
		apiRequest.addProperty("classId", "2");
		apiRequest.addProperty("isTop", "");
		apiRequest.addProperty("title", "");
		apiRequest.addProperty("pageSize", "");
		apiRequest.addProperty("pageNo", "");
		apiRequest.addProperty("intTime", intTime);
		apiRequest.addProperty("upOrDown", "0");
		holder.activity.result = ApiClient.sendRequest(articleServiceUrl, searchArticleTimeUrl, apiRequest);
		System.out.println(holder.activity.result);
		// The checks below read NewsListHandler's static resultType0 and listType0 after this
		// parse, so they reflect whichever request was parsed last.
		ResponseParser.parse(holder.activity.result, new NewsListHandler());
		if(NewsListHandler.resultType0.getStatus().equals("true")){
			// A "true" status with zero entries means nothing older came back. The toast is shown
			// instead of calling appendItems.
			if(NewsListHandler.listType0.size()==0){
				ToastUtil.show(holder.activity, "已无更多数据", Toast.LENGTH_SHORT);
			}else{
				holder.activity.adapter.appendItems();
			}
		}else{
			ToastUtil.show(holder.activity, NewsListHandler.resultType0.getMessage(), Toast.LENGTH_SHORT);
		}			
    }    
}
