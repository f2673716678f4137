/*
 * Load-more callback for the audit list. It uses the last row's intTime as a cursor and sends a
 * broadcast request with upOrDown "0" and the activity's pass and valid filters. The reply is
 * parsed into BroadcastXmlHandler's static data. After that, one of three things happens:
 * RoadShenHeLoadMoreAppendTask is posted to add the rows on the UI thread, a toast reports that
 * there is no more data, or the server's message is shown.
 */
package com.cyvirel.traffic.road;

import android.widget.Toast;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.BroadcastXmlHandler;
import com.cyvirel.traffic.tool.LoadMoreCallback;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

class RoadShenHeLoadMoreTask implements LoadMoreCallback {
	final RoadShenHeLoader loader;

	RoadShenHeLoadMoreTask(RoadShenHeLoader owner) {
		this.loader = owner;
	}

	public void onLoadMore() {
		String lastIntTime = "";
		HashMap<String, Object> lastItem;
		// With no rows the cursor stays empty. Otherwise the last row's intTime is used; for
		// example, a last row with intTime 12345 sends "12345".
		if(loader.activity.items.size() > 0) {
			lastItem = (HashMap<String, Object>)loader.activity.items.get(loader.activity.items.size() - 1);
			// A missing intTime also leaves the cursor empty instead of sending the text "null".
			lastIntTime = (lastItem.get("intTime") != null)?lastItem.get("intTime").toString():"";
		}

		String nameSpace = ServiceUrls.baseUrl;
		String methodName = ServiceUrls.getRoadBroadcastMethod;
		String endPoint = ServiceUrls.roadBroadcastServiceUrl;
		String soapAction = ServiceUrls.getRoadBroadcastUrl;

		SoapObject request = new SoapObject(nameSpace, methodName);

		String fields = "ROAD_ID,USER_CODE,BROADCAST_TYPE,BROADCAST_TIME,BROADCAST_INT,BROADCAST_INFO,AUDIO_FILE,IMAGE_FILE,THUMBNAIL,AUDIO_LONG,drivingdirection,address,precision,latitude";
		String userCode = "";
		String roadType = "";
		String isOfficial = "";
		String pageSize = "";
		// Load-more sends upOrDown "0"; the refresh sends an empty string.
		String upOrDown = "0";
		String intTime = lastIntTime;
		String isPass = loader.activity.passState;
		String isValid = loader.activity.validState;

		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("fields", fields);
		request.addProperty("userCode", userCode);
		request.addProperty("broadcastType", roadType);
		request.addProperty("isofficial", isOfficial);
		request.addProperty("pageSize", pageSize);
		request.addProperty("intTime", intTime);
		request.addProperty("ispass", isPass);
		request.addProperty("isvalid", isValid); 
		request.addProperty("upOrDown", upOrDown);

		// The raw reply overwrites activity.responseText, which the refresh task also writes.
		loader.activity.responseText = ApiClient.sendRequest(endPoint, soapAction, request);
		System.out.println(loader.activity.responseText);

		ResponseParser.parse(loader.activity.responseText, new BroadcastXmlHandler());

		if(BroadcastXmlHandler.result.getStatus().equals("true")) {
			// A successful but empty page marks the end of the data, and nothing is appended.
			if(BroadcastXmlHandler.dataList.size() == 0) {
				ToastUtil.show(loader.activity,
						"已无更多数据", Toast.LENGTH_SHORT);
			} else {
				MainActivity.uiHandler.post(new RoadShenHeLoadMoreAppendTask(this));
			}
		} else {
			ToastUtil.show(loader.activity,
					BroadcastXmlHandler.result.getMessage(), Toast.LENGTH_SHORT);
		}
	}
}
