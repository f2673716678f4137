/*
 * Handles a pull-to-refresh on the list. It takes the intTime of the first item and sends a
 * time-based search for channel 25, class 1, with upOrDown set to 1 and pageSize 999. The reply is
 * parsed into NewsListHandler, and on success it prepends through the adapter, otherwise it toasts
 * the server message. Both branches end by calling refreshComplete on the refresh view.
 */
package com.cyvirel.traffic.notes;

import android.widget.Toast;

import org.ksoap2.serialization.SoapObject;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.RefreshCallback;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;

import java.util.HashMap;

class NotesDongTaiRefreshListener implements RefreshCallback {
    final DongTaiListTask owner;

    NotesDongTaiRefreshListener(DongTaiListTask dongTaiListTask) {
        this.owner = dongTaiListTask;
    }

    @Override
    public void onRefresh() {
        // Newer items are requested relative to the first item's time
        String intTime = "";
        // An empty list leaves intTime empty; a first item without an intTime key gives the same
        // empty value.
        if (this.owner.activity.items.size() > 0) {
            HashMap<String, String> item = (HashMap) this.owner.activity.items.get(0);
            intTime = item.get("intTime") == null ? "" : item.get("intTime");
        }
        SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.searchArticleTimeMethod);
        request.addProperty("keyNo", "yxAppClient");
        request.addProperty("fields", "ID,TITLE,ADDDATE,IMG,SUMMARY");
        request.addProperty("channelId", "25");
        request.addProperty("classId", "1");
        request.addProperty("isTop", "");
        request.addProperty("title", "");
        request.addProperty("pageSize", "999");
        request.addProperty("pageNo", "");
        request.addProperty("intTime", intTime);
        request.addProperty("upOrDown", "1");
        // The raw reply replaces whatever the activity held in result.
        this.owner.activity.result = ApiClient.sendRequest(ServiceUrls.articleServiceUrl, ServiceUrls.searchArticleTimeUrl, request);
        System.out.println(this.owner.activity.result);
        ResponseParser.parse(this.owner.activity.result, new NewsListHandler());
        if (NewsListHandler.resultType0.getStatus().equals("true")) {
            // Unlike load-more, an empty successful reply gets no special case; prependItems is
            // called whatever the item count.
            this.owner.activity.adapter.prependItems();
        } else {
            ToastUtil.show(this.owner.activity, NewsListHandler.resultType0.getMessage(), Toast.LENGTH_SHORT);
        }
        // This is reached after both the success and the failure branch, so the refresh indicator
        // is released whatever the status.
        this.owner.activity.refreshView.refreshComplete();
    }
}
