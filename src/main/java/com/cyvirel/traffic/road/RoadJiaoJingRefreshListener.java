/*
 * Refreshes the JiaoJing list from its top row. It sends the first row's intTime with upOrDown 1
 * and isofficial 1, parses the reply into BroadcastXmlHandler's static fields, and posts
 * RoadJiaoJingPrependRunnable only when the parse succeeded with at least one record. A failed
 * parse toasts the returned message, and a successful empty one leaves the list alone.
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

class RoadJiaoJingRefreshListener implements RefreshCallback {
    final RoadJiaoJingPopulateRunnable owner;
    RoadJiaoJingRefreshListener(RoadJiaoJingPopulateRunnable owner) { this.owner = owner; }

    @Override
    public void onRefresh() {
        String intTime = "";
        // The anchor is row 0, the opposite end from load-more. With no rows, or with no intTime
        // value, an empty string is sent.
        if (owner.activity.itemList.size() > 0) {
            HashMap firstItem = (HashMap) owner.activity.itemList.get(0);
            intTime = firstItem.get("intTime") == null ? "" : firstItem.get("intTime").toString();
        }

        SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.getRoadBroadcastMethod);
        request.addProperty("keyNo", "yxAppClient");
        request.addProperty("fields", "ROAD_ID,USER_CODE,BROADCAST_TYPE,BROADCAST_TIME,BROADCAST_INT,BROADCAST_INFO,AUDIO_FILE,IMAGE_FILE,THUMBNAIL,AUDIO_LONG,drivingdirection,address,precision,latitude");
        request.addProperty("userCode", "");
        request.addProperty("broadcastType", "");
        request.addProperty("isofficial", "1");
        request.addProperty("ispass", "1");
        request.addProperty("isvalid", "1");
        request.addProperty("pageSize", "");
        request.addProperty("intTime", intTime);
        request.addProperty("upOrDown", "1");
        owner.activity.responseText = ApiClient.sendRequest(ServiceUrls.roadBroadcastServiceUrl, ServiceUrls.getRoadBroadcastUrl, request);
        System.out.println(owner.activity.responseText);
        ResponseParser.parse(owner.activity.responseText, new BroadcastXmlHandler());
        // Only the exact string "true" counts as success; anything else goes to the toast branch.
        if (BroadcastXmlHandler.result.getSuccess().equals("true")) {
            if (BroadcastXmlHandler.dataList.size() > 0) {
                MainActivity.uiHandler.post(new RoadJiaoJingPrependRunnable(this));
            }
        } else {
            ToastUtil.show(owner.activity, BroadcastXmlHandler.result.getMessage(), Toast.LENGTH_SHORT);
        }

        // Called on every branch, right after the prepend is posted, so the refresh indicator can
        // end before the new rows are inserted.
        owner.activity.refreshView.onRefreshComplete();
    }
}
