/*
 * Refresh callback for the audit list. It sends a broadcast request with the activity's passState
 * and validState and empty paging values, stores and prints the raw reply, and parses it into
 * BroadcastXmlHandler's static data. A "true" status posts RoadShenHeRefreshAppendTask to rebuild
 * the rows; any other status shows the server message as a toast.
 */
package com.cyvirel.traffic.road;

import android.widget.Toast;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.BroadcastXmlHandler;
import com.cyvirel.traffic.tool.RefreshCallback;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

class RoadShenHeRefreshTask implements RefreshCallback {
	final RoadShenHeLoader loader;

	RoadShenHeRefreshTask(RoadShenHeLoader owner) {
		this.loader = owner;
	}

	public void onRefresh() {
		String lastIntTime = "";
		HashMap<String, Object> lastItem;
		if(loader.activity.items.size() > 0) {
			lastItem = (HashMap<String, Object>)loader.activity.items.get(0);
			if(lastItem.get("intTime") != null)
				lastIntTime = lastItem.get("intTime").toString();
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
		String upOrDown = "";
		// The pass and valid filters come from the activity, so a refresh filters the same way as
		// load-more.
		String isPass = loader.activity.passState;
		String isValid = loader.activity.validState;
		// intTime and upOrDown are empty here. Load-more instead sends the last row's intTime and
		// "0".
		String intTime = "";

		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("fields", fields);
		request.addProperty("userCode", userCode);
		request.addProperty("broadcastType", roadType);
		request.addProperty("isofficial", isOfficial);
		request.addProperty("ispass", isPass);
		request.addProperty("isvalid", isValid); 
		request.addProperty("pageSize", pageSize);
		request.addProperty("intTime", intTime);
		request.addProperty("upOrDown", upOrDown);

		// The raw reply overwrites activity.responseText, which load-more also writes.
		loader.activity.responseText = ApiClient.sendRequest(endPoint, soapAction, request);
		System.out.println(loader.activity.responseText);

		ResponseParser.parse(loader.activity.responseText, new BroadcastXmlHandler());

		// The old items are cleared only on success, so a failed refresh keeps the current list.
		// The clear and the new rows both happen on the UI thread, in RoadShenHeRefreshAppendTask.
		if(BroadcastXmlHandler.result.getStatus().equals("true")) {
			MainActivity.uiHandler.post(new RoadShenHeRefreshAppendTask(this));
		} else {
			ToastUtil.show(loader.activity,
					BroadcastXmlHandler.result.getMessage(), Toast.LENGTH_SHORT);
		}

		// onRefreshComplete runs after both outcomes, so a failed request still ends the refresh
		// state.
		loader.activity.refreshView.onRefreshComplete();
	}
}
