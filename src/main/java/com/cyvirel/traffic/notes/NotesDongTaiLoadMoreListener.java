/*
 * Loads the next batch of older articles when the list asks for more. It takes the intTime of the
 * last item in the activity reached through owner and sends a time-based search for channel 25,
 * class 1, with upOrDown set to 0. The reply is parsed into NewsListHandler's static fields. On
 * success the new items are appended through the adapter, and otherwise a toast is shown.
 */
package com.cyvirel.traffic.notes;

import android.widget.Toast;

import org.ksoap2.serialization.SoapObject;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.LoadMoreCallback;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;

import java.util.HashMap;

class NotesDongTaiLoadMoreListener implements LoadMoreCallback {
    /**
     * Gives access to the activity whose items, result and adapter this listener reads and writes.
     */
    final DongTaiListTask owner;

    NotesDongTaiLoadMoreListener(DongTaiListTask dongTaiListTask) {
        this.owner = dongTaiListTask;
    }

    @Override
    public void onLoadMore() {
        // Older items are requested relative to the last item's time
        String intTime = "";
        // An empty list leaves intTime empty, so the request carries no time anchor; a last item
        // without an intTime key gives the same empty value.
        if (this.owner.activity.items.size() > 0) {
            HashMap<String, String> item = (HashMap) this.owner.activity.items.get(this.owner.activity.items.size() - 1);
            intTime = item.get("intTime") == null ? "" : item.get("intTime");
        }
        SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.searchArticleTimeMethod);
        request.addProperty("keyNo", "yxAppClient");
        request.addProperty("fields", "ID,TITLE,ADDDATE,IMG,SUMMARY");
        request.addProperty("channelId", "25");
        request.addProperty("classId", "1");
        request.addProperty("isTop", "");
        request.addProperty("title", "");
        request.addProperty("pageSize", "");
        request.addProperty("pageNo", "");
        request.addProperty("intTime", intTime);
        request.addProperty("upOrDown", "0");
        // The raw reply replaces whatever the activity held in result.
        this.owner.activity.result = ApiClient.sendRequest(ServiceUrls.articleServiceUrl, ServiceUrls.searchArticleTimeUrl, request);
        System.out.println(this.owner.activity.result);
        // Parsing fills the static resultType0 and listType0 fields that the checks below read.
        ResponseParser.parse(this.owner.activity.result, new NewsListHandler());
        if (NewsListHandler.resultType0.getStatus().equals("true")) {
            // A successful reply with zero items leaves the adapter untouched and only shows the
            // no-more-data toast.
            if (NewsListHandler.listType0.size() == 0) {
                ToastUtil.show(this.owner.activity, "已无更多数据", Toast.LENGTH_SHORT);
            } else {
                this.owner.activity.adapter.appendItems();
            }
        } else {
            // Any status other than "true" shows the server's message as a toast.
            ToastUtil.show(this.owner.activity, NewsListHandler.resultType0.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
