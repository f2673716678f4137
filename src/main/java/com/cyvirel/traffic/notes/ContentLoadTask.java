/*
 * Fetches one article's Content field by the activity's id through a SOAP call. It stores the raw
 * reply in newsLink and parses it with SimpleResultHandler. It then posts the activity's
 * postLoadTask to the main handler so the display step runs there.
 */
package com.cyvirel.traffic.notes;

import org.ksoap2.serialization.SoapObject;
import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.SimpleResultHandler;

class ContentLoadTask implements Runnable {
    final NotesContentActivity activity;

    ContentLoadTask(NotesContentActivity notesContentActivity) {
        this.activity = notesContentActivity;
    }

    @Override
    public void run() {
        SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.searchArticleByIdMethod);
        request.addProperty("keyNo", "yxAppClient");
        request.addProperty("fields", "Content");
        request.addProperty("id", this.activity.id);
        // newsLink keeps the whole raw reply, and ContentDisplayTask later feeds it to
        // Html.fromHtml.
        this.activity.newsLink = ApiClient.sendRequest(ServiceUrls.articleServiceUrl, ServiceUrls.searchArticleByIdUrl, request);
        System.out.println(this.activity.newsLink);
        ResponseParser.parse(this.activity.newsLink, new SimpleResultHandler());
        // Posting only after parsing ensures SimpleResultHandler.result is set before the display
        // step reads it.
        MainActivity.uiHandler.post(this.activity.postLoadTask);
    }
}
