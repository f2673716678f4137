/*
 * Fetches the CheYou broadcasts past the bottom row and hands them to RoadCheYouAppendRunnable.
 * The request is anchored on the last row's intTime, with upOrDown 0 and isofficial 0. The reply
 * is parsed into BroadcastXmlHandler's static result and dataList, which the posted runnable reads
 * later. A successful empty page only shows a fixed no-more-data toast, and a failed parse shows
 * the returned message.
 */
package com.cyvirel.traffic.road;

import org.ksoap2.serialization.SoapObject;
import android.widget.Toast;
import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.BroadcastXmlHandler;
import com.cyvirel.traffic.tool.LoadMoreCallback;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;

import java.util.HashMap;

class RoadCheYouLoadMoreListener implements LoadMoreCallback {
    final RoadCheYouListRenderer owner;
    RoadCheYouLoadMoreListener(RoadCheYouListRenderer owner) { this.owner = owner; }

    @Override
    public void onLoadMore() {
        String intTime = "";
        // With an empty list, intTime stays empty. A last row whose intTime is null also gives an
        // empty string instead of a NullPointerException. With 20 rows, the value comes from index
        // 19.
        if (owner.activity.itemList.size() > 0) {
            HashMap lastItem = (HashMap) owner.activity.itemList.get(owner.activity.itemList.size() - 1);
            intTime = lastItem.get("intTime") == null ? "" : lastItem.get("intTime").toString();
        }

        SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.getRoadBroadcastMethod);
        request.addProperty("keyNo", "yxAppClient");
        request.addProperty("fields", "ROAD_ID,USER_CODE,BROADCAST_TYPE,BROADCAST_TIME,BROADCAST_INT,BROADCAST_INFO,AUDIO_FILE,IMAGE_FILE,THUMBNAIL,AUDIO_LONG,drivingdirection,address,precision,latitude");
        request.addProperty("userCode", "");
        request.addProperty("broadcastType", "");
        request.addProperty("isofficial", "0");
        request.addProperty("pageSize", "");
        request.addProperty("intTime", intTime);
        request.addProperty("ispass", "1");
        request.addProperty("isvalid", "1");
        request.addProperty("upOrDown", "0");
        owner.activity.responseText = ApiClient.sendRequest(ServiceUrls.roadBroadcastServiceUrl, ServiceUrls.getRoadBroadcastUrl, request);
        System.out.println(owner.activity.responseText);
        ResponseParser.parse(owner.activity.responseText, new BroadcastXmlHandler());
        // success is compared as a string, so any value other than exactly "true" takes the error
        // branch.
        if (BroadcastXmlHandler.result.getSuccess().equals("true")) {
            if (BroadcastXmlHandler.dataList.size() == 0) {
                ToastUtil.show(owner.activity, "已无更多数据", Toast.LENGTH_SHORT);
            } else {
                MainActivity.uiHandler.post(new RoadCheYouAppendRunnable(this));
            }
        } else {
            ToastUtil.show(owner.activity, BroadcastXmlHandler.result.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
