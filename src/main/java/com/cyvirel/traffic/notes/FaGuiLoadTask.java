package com.cyvirel.traffic.notes;

import a.a.a.h;
import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ProgressShowTask;

/**
 * First page of channel 6 with no class filter, asking only for ID, TITLE and ADDDATE.
 */
class FaGuiLoadTask implements Runnable {
    final NotesFaGuiActivity activity;

    FaGuiLoadTask(NotesFaGuiActivity notesFaGuiActivity) {
        this.activity = notesFaGuiActivity;
    }

    @Override
    public void run() {
        MainActivity.uiHandler.post(new ProgressShowTask(this.activity.progressLayout));
        h request = new h(ServiceUrls.baseUrl, ServiceUrls.searchArticleMethod);
        request.b("keyNo", "yxAppClient");
        request.b("fields", "ID,TITLE,ADDDATE");
        request.b("channelId", "6");
        // An empty classId sends no class filter, unlike the other channels.
        request.b("classId", "");
        request.b("isTop", "");
        request.b("title", "");
        request.b("pageSize", "10");
        request.b("pageNo", "1");
        this.activity.result = ApiClient.request(ServiceUrls.articleServiceUrl, ServiceUrls.searchArticleUrl, request);
        System.out.println(this.activity.result);
        ResponseParser.parse(this.activity.result, new NewsListHandler());
        // NewsListHandler's static results are read by FaGuiListTask on the UI thread.
        MainActivity.uiHandler.post(this.activity.postLoadTask);
    }
}
