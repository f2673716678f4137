/*
 * Performs the JiaoJing screen's load of official broadcasts. It shows the progress bar, sends the
 * SOAP request with isofficial 1 and empty intTime and upOrDown, and parses the reply into
 * BroadcastXmlHandler's static fields. It then posts the activity's refreshTask. The request and
 * the parse run on the thread that calls run, and only the two posted tasks go through
 * MainActivity.uiHandler.
 */
package com.cyvirel.traffic.road;

import org.ksoap2.serialization.SoapObject;
import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.BroadcastXmlHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ProgressShowTask;

class RoadJiaoJingFetchRunnable implements Runnable {
    final RoadJiaoJingActivity activity;
    RoadJiaoJingFetchRunnable(RoadJiaoJingActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        // This runs on a worker thread, so the progress bar is shown through the UI thread.
        MainActivity.uiHandler.post(new ProgressShowTask(activity.progressBar));
        SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.getRoadBroadcastMethod);
        request.addProperty("keyNo", "yxAppClient");
        request.addProperty("fields", "ROAD_ID,USER_CODE,BROADCAST_TYPE,BROADCAST_TIME,BROADCAST_INT,BROADCAST_INFO,AUDIO_FILE,IMAGE_FILE,THUMBNAIL,AUDIO_LONG,drivingdirection,address,precision,latitude");
        request.addProperty("userCode", "");
        request.addProperty("broadcastType", "");
        request.addProperty("isofficial", "1");
        request.addProperty("pageSize", "");
        request.addProperty("intTime", "");
        request.addProperty("ispass", "1");
        request.addProperty("isvalid", "1");
        request.addProperty("upOrDown", "");
        // The reply is stored in the activity's responseText before parsing; the paging listeners
        // write to the same field.
        activity.responseText = ApiClient.sendRequest(ServiceUrls.roadBroadcastServiceUrl, ServiceUrls.getRoadBroadcastUrl, request);
        System.out.println(activity.responseText);
        ResponseParser.parse(activity.responseText, new BroadcastXmlHandler());
        // This is posted only after parse returns, so refreshTask runs with result and dataList
        // already set by this request.
        MainActivity.uiHandler.post(activity.refreshTask);
    }
}
