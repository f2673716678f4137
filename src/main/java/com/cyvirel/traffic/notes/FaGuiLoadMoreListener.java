package com.cyvirel.traffic.notes;

import a.a.a.h;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.RefreshCallback;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;

import java.util.HashMap;

/**
 * Pull-down refresh for channel 6 that fetches items newer than the first in the list.
 */
class FaGuiLoadMoreListener implements RefreshCallback {
    final FaGuiListTask owner;

    FaGuiLoadMoreListener(FaGuiListTask faGuiListTask) {
        this.owner = faGuiListTask;
    }

    @Override
    public void onRefresh() {
        // Newer items are requested relative to the first item's time
        String intTime = "";
        // With no items, or no intTime on the first, an empty intTime is sent.
        if (this.owner.activity.items.size() > 0) {
            HashMap<String, String> item = (HashMap) this.owner.activity.items.get(0);
            intTime = item.get("intTime") == null ? "" : (String) item.get("intTime");
        }
        h request = new h(ServiceUrls.baseUrl, ServiceUrls.searchArticleTimeMethod);
        request.b("keyNo", "yxAppClient");
        request.b("fields", "ID,TITLE,ADDDATE");
        request.b("channelId", "6");
        request.b("classId", "");
        request.b("isTop", "");
        request.b("title", "");
        // pageSize 999 asks for all newer items at once.
        request.b("pageSize", "999");
        request.b("pageNo", "");
        request.b("intTime", intTime);
        request.b("upOrDown", "1");
        this.owner.activity.result = ApiClient.request(ServiceUrls.articleServiceUrl, ServiceUrls.searchArticleTimeUrl, request);
        System.out.println(this.owner.activity.result);
        ResponseParser.parse(this.owner.activity.result, new NewsListHandler());
        if (NewsListHandler.resultType0.getStatus().equals("true")) {
            this.owner.activity.adapter.prependItems();
        } else {
            ToastUtil.show(this.owner.activity, NewsListHandler.resultType0.getMessage(), 0);
        }
        // Called on both paths so the refresh indicator always ends.
        this.owner.activity.refreshView.refreshComplete();
    }
}
