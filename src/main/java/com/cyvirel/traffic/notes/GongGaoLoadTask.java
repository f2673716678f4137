/*
 * Loads the first page of the list. It posts a ProgressShowTask, then sends an article search for
 * channel 7, class 3, page 1 of size 10, asking for ID, TITLE, ADDDATE, IMG and summary. The raw
 * reply goes into the activity's result and is parsed into NewsListHandler's static fields. After
 * logging the count and status, it posts postLoadTask.
 */
package com.cyvirel.traffic.notes;

import org.ksoap2.serialization.SoapObject;
import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ProgressShowTask;

class GongGaoLoadTask implements Runnable {
    final NotesGongGaoActivity activity;

    GongGaoLoadTask(NotesGongGaoActivity notesGongGaoActivity) {
        this.activity = notesGongGaoActivity;
    }

    @Override
    public void run() {
        // This runs on the worker thread, so the progress bar is shown on the UI thread.
        MainActivity.uiHandler.post(new ProgressShowTask(this.activity.progressLayout));
        SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.searchArticleMethod);
        request.addProperty("keyNo", "yxAppClient");
        request.addProperty("fields", "ID,TITLE,ADDDATE,IMG,summary");
        request.addProperty("channelId", "7");
        request.addProperty("classId", "3");
        request.addProperty("isTop", "");
        request.addProperty("title", "");
        // The first page is requested by number; pageSize and pageNo are sent as strings like
        // every other property.
        request.addProperty("pageSize", "10");
        request.addProperty("pageNo", "1");
        this.activity.result = ApiClient.sendRequest(ServiceUrls.articleServiceUrl, ServiceUrls.searchArticleUrl, request);
        System.out.println(this.activity.result);
        ResponseParser.parse(this.activity.result, new NewsListHandler());
        // The count and status are only logged here; the task posted next reads them again from
        // the same static fields.
        System.out.println(NewsListHandler.listType0.size());
        System.out.println(NewsListHandler.resultType0.getStatus());
        // Posting last ensures the parse has finished before postLoadTask reads NewsListHandler.
        MainActivity.uiHandler.post(this.activity.postLoadTask);
    }
}
