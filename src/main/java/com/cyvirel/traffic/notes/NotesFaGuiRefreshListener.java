/*
 * Handles a pull-to-refresh on the list. It takes the intTime of the first item and sends a
 * time-based search for channel 6 with an empty classId, upOrDown 1 and pageSize 999. The reply is
 * parsed into NewsListHandler, and on success it prepends through the adapter, otherwise it toasts
 * the server message. Both branches end by calling refreshComplete.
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

class NotesFaGuiRefreshListener implements RefreshCallback {
    final FaGuiListTask owner;

    NotesFaGuiRefreshListener(FaGuiListTask faGuiListTask) {
        this.owner = faGuiListTask;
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
        request.addProperty("fields", "ID,TITLE,ADDDATE");
        request.addProperty("channelId", "6");
        request.addProperty("classId", "");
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
            // An empty successful reply gets no special case here; prependItems is called whatever
            // the item count.
            this.owner.activity.adapter.prependItems();
        } else {
            ToastUtil.show(this.owner.activity, NewsListHandler.resultType0.getMessage(), Toast.LENGTH_SHORT);
        }
        // This is reached after both branches, so the refresh indicator is released whether or not
        // the status was "true".
        this.owner.activity.refreshView.refreshComplete();
    }
}
