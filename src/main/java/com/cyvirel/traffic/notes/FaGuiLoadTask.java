/*
 * Loads the first page of the list. It posts a ProgressShowTask, then sends an article search for
 * channel 6 with an empty classId, page 1 of size 10, asking only for ID, TITLE and ADDDATE. It
 * stores the raw reply on the activity, parses it into NewsListHandler, and posts postLoadTask so
 * the results are read after parsing.
 */
package com.cyvirel.traffic.notes;

import org.ksoap2.serialization.SoapObject;
import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ProgressShowTask;

class FaGuiLoadTask implements Runnable {
    final NotesFaGuiActivity activity;

    FaGuiLoadTask(NotesFaGuiActivity notesFaGuiActivity) {
        this.activity = notesFaGuiActivity;
    }

    @Override
    public void run() {
        // The retry listener runs this task on a new thread, so the progress layout is made
        // visible by posting to the main handler.
        MainActivity.uiHandler.post(new ProgressShowTask(this.activity.progressLayout));
        SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.searchArticleMethod);
        request.addProperty("keyNo", "yxAppClient");
        request.addProperty("fields", "ID,TITLE,ADDDATE");
        request.addProperty("channelId", "6");
        request.addProperty("classId", "");
        request.addProperty("isTop", "");
        request.addProperty("title", "");
        request.addProperty("pageSize", "10");
        request.addProperty("pageNo", "1");
        this.activity.result = ApiClient.sendRequest(ServiceUrls.articleServiceUrl, ServiceUrls.searchArticleUrl, request);
        System.out.println(this.activity.result);
        ResponseParser.parse(this.activity.result, new NewsListHandler());
        // Posting only after parsing ensures NewsListHandler holds this reply when postLoadTask
        // runs.
        MainActivity.uiHandler.post(this.activity.postLoadTask);
    }
}
