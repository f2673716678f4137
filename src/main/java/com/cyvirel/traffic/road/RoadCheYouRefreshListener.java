/*
 * Pulls CheYou broadcasts relative to the top row and, when any arrive, posts
 * RoadCheYouPrependRunnable to place them above the existing rows. The request differs from the
 * load-more one only in its anchor, which is the first row's intTime, and in upOrDown, which is 1.
 * A failed parse shows the returned message as a toast, and a successful empty reply leaves the
 * list unchanged.
 */
package com.cyvirel.traffic.road;

import org.ksoap2.serialization.SoapObject;
import android.widget.Toast;
import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.BroadcastXmlHandler;
import com.cyvirel.traffic.tool.RefreshCallback;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;

import java.util.HashMap;

class RoadCheYouRefreshListener implements RefreshCallback {
    final RoadCheYouListRenderer owner;
    RoadCheYouRefreshListener(RoadCheYouListRenderer owner) { this.owner = owner; }

    @Override
    public void onRefresh() {
        String intTime = "";
        // The top row is the anchor here, while load-more uses the bottom row. An empty list or a
        // null value sends an empty intTime.
        if (owner.activity.itemList.size() > 0) {
            HashMap firstItem = (HashMap) owner.activity.itemList.get(0);
            intTime = firstItem.get("intTime") == null ? "" : firstItem.get("intTime").toString();
        }

        SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.getRoadBroadcastMethod);
        request.addProperty("keyNo", "yxAppClient");
        request.addProperty("fields", "ROAD_ID,USER_CODE,BROADCAST_TYPE,BROADCAST_TIME,BROADCAST_INT,BROADCAST_INFO,AUDIO_FILE,IMAGE_FILE,THUMBNAIL,AUDIO_LONG,drivingdirection,address,precision,latitude");
        request.addProperty("userCode", "");
        request.addProperty("broadcastType", "");
        request.addProperty("isofficial", "0");
        request.addProperty("ispass", "1");
        request.addProperty("isvalid", "1");
        request.addProperty("pageSize", "");
        request.addProperty("intTime", intTime);
        request.addProperty("upOrDown", "1");
        owner.activity.responseText = ApiClient.sendRequest(ServiceUrls.roadBroadcastServiceUrl, ServiceUrls.getRoadBroadcastUrl, request);
        System.out.println(owner.activity.responseText);
        ResponseParser.parse(owner.activity.responseText, new BroadcastXmlHandler());
        if (BroadcastXmlHandler.result.getSuccess().equals("true")) {
            if (BroadcastXmlHandler.dataList.size() > 0) {
                MainActivity.uiHandler.post(new RoadCheYouPrependRunnable(this));
            }
        } else {
            ToastUtil.show(owner.activity, BroadcastXmlHandler.result.getMessage(), Toast.LENGTH_SHORT);
        }

        // Runs on every branch, including failure and an empty result. It runs right after the
        // prepend is posted, not after the prepend has run.
        owner.activity.refreshView.onRefreshComplete();
    }
}
