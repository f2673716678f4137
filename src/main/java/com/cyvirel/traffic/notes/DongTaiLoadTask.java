/*
 * Loads the first page of the list. It posts a ProgressShowTask, then sends an article search for
 * channel 25, class 1, page 1 of size 10. The raw reply is stored on the activity and parsed into
 * NewsListHandler's static fields, and the item count and status are logged. Finally it posts
 * postLoadTask, which then reads those results.
 */
package com.cyvirel.traffic.notes;

import org.ksoap2.serialization.SoapObject;
import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ProgressShowTask;

class DongTaiLoadTask implements Runnable {
    final NotesDongTaiActivity activity;

    DongTaiLoadTask(NotesDongTaiActivity notesDongTaiActivity) {
        this.activity = notesDongTaiActivity;
    }

    @Override
    public void run() {
        // The progress bar is shown on the UI thread; this runs on the worker thread.
        MainActivity.uiHandler.post(new ProgressShowTask(this.activity.progressLayout));
        SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.searchArticleMethod);
        request.addProperty("keyNo", "yxAppClient");
        request.addProperty("fields", "ID,TITLE,ADDDATE,IMG,summary");
        request.addProperty("channelId", "25");
        request.addProperty("classId", "1");
        request.addProperty("isTop", "");
        request.addProperty("title", "");
        // The first page is requested by page number, while the load-more and refresh listeners
        // use the time-based search with intTime instead.
        request.addProperty("pageSize", "10");
        request.addProperty("pageNo", "1");
        this.activity.result = ApiClient.sendRequest(ServiceUrls.articleServiceUrl, ServiceUrls.searchArticleUrl, request);
        System.out.println(this.activity.result);
        ResponseParser.parse(this.activity.result, new NewsListHandler());
        System.out.println(NewsListHandler.listType0.size());
        System.out.println(NewsListHandler.resultType0.getStatus());
        // Posting last guarantees that parsing has finished before postLoadTask reads
        // NewsListHandler.
        MainActivity.uiHandler.post(this.activity.postLoadTask);
    }
}
