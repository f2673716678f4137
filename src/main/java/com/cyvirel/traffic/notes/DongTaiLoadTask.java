package com.cyvirel.traffic.notes;

import a.a.a.h;
import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ProgressShowTask;

/**
 * First page (10 items, page 1) of channel 25, class 1, fetched on a worker thread.
 */
class DongTaiLoadTask implements Runnable {
    final NotesDongTaiActivity activity;

    DongTaiLoadTask(NotesDongTaiActivity notesDongTaiActivity) {
        this.activity = notesDongTaiActivity;
    }

    @Override
    public void run() {
        // The progress bar is shown on the UI thread; this runs on the worker thread.
        MainActivity.uiHandler.post(new ProgressShowTask(this.activity.progressLayout));
        h request = new h(ServiceUrls.baseUrl, ServiceUrls.searchArticleMethod);
        request.b("keyNo", "yxAppClient");
        request.b("fields", "ID,TITLE,ADDDATE,IMG,summary");
        request.b("channelId", "25");
        request.b("classId", "1");
        request.b("isTop", "");
        request.b("title", "");
        request.b("pageSize", "10");
        request.b("pageNo", "1");
        this.activity.result = ApiClient.request(ServiceUrls.articleServiceUrl, ServiceUrls.searchArticleUrl, request);
        System.out.println(this.activity.result);
        // The parse fills NewsListHandler's static status and list, which DongTaiListTask reads
        // once posted.
        ResponseParser.parse(this.activity.result, new NewsListHandler());
        System.out.println(NewsListHandler.listType0.size());
        System.out.println(NewsListHandler.resultType0.getStatus());
        MainActivity.uiHandler.post(this.activity.postLoadTask);
    }
}
