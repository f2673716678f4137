/*
 * Runs the first KuaiXun page request and passes the result on to the UI. It posts a
 * ProgressShowTask to MainActivity.uiHandler, then sends a searchArticle request for page 1 with
 * 10 rows on channel 7, class 2. It parses the reply into NewsListHandler's static results and
 * finally posts the activity's postLoadTask.
 */
package com.cyvirel.traffic.notes;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ProgressShowTask;
import org.ksoap2.serialization.SoapObject;

class KuaiXunLoadRunnable implements Runnable {
    
    final NotesKuaiXunActivity activity;
    
    KuaiXunLoadRunnable(final NotesKuaiXunActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {            
    	//启动进度条
        MainActivity.uiHandler.post(new ProgressShowTask(activity.progressLayout));
		
		String baseUrl = ServiceUrls.baseUrl;
		String searchArticleMethod = ServiceUrls.searchArticleMethod;
		String articleServiceUrl = ServiceUrls.articleServiceUrl;
		String searchArticleUrl  = ServiceUrls.searchArticleUrl;
		SoapObject apiRequest = new SoapObject(baseUrl, searchArticleMethod);
		apiRequest.addProperty("keyNo", "yxAppClient");
		apiRequest.addProperty("fields", "ID,TITLE,ADDDATE,IMG,summary");
		apiRequest.addProperty("channelId", "7");
		apiRequest.addProperty("classId", "2");
		apiRequest.addProperty("isTop", "");
		apiRequest.addProperty("title", "");
		apiRequest.addProperty("pageSize", "10");
		apiRequest.addProperty("pageNo", "1");
		// The raw reply is kept on the activity before parsing.
		activity.result = ApiClient.sendRequest(articleServiceUrl, searchArticleUrl, apiRequest);
		System.out.println(activity.result);
		ResponseParser.parse(activity.result, new NewsListHandler());
		System.out.println(NewsListHandler.listType0.size());
		System.out.println(NewsListHandler.resultType0.getStatus());

		// This is posted only after parsing, so the static results are already in place when the
		// task runs.
		MainActivity.uiHandler.post(activity.postLoadTask);
    }
}
