/*
 * Fetches the road broadcast list on a worker thread. It builds a SOAP request filtered by the
 * activity's passState and validState, sends it, and stores the raw reply in responseText. It then
 * parses the reply with BroadcastXmlHandler and posts updateTask to the UI thread.
 * RoadShenHeActivity.onCreate starts it, and it works directly on that activity's fields.
 */
package com.cyvirel.traffic.road;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.BroadcastXmlHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ProgressShowTask;
import org.ksoap2.serialization.SoapObject;

class FetchAuditListTask implements Runnable {
	final RoadShenHeActivity activity;
	FetchAuditListTask(RoadShenHeActivity a) {
		activity = a;
	}
	@Override
	public void run() {
		// This runs on a worker thread, so the progress bar is shown through the UI thread.
		MainActivity.uiHandler.post(new ProgressShowTask(activity.progressBar));
		String url = ServiceUrls.baseUrl;
	    String method = ServiceUrls.getRoadBroadcastMethod;
	    String serviceUrl = ServiceUrls.roadBroadcastServiceUrl;
	    String interfaceUrl = ServiceUrls.getRoadBroadcastUrl;
	    
		SoapObject request = new SoapObject(url,method);
		request.addProperty("keyNo","yxAppClient");
		// The fields value lists the columns requested for each broadcast; the filters that
		// follow, apart from ispass and isvalid, are sent as empty strings.
		request.addProperty("fields","ROAD_ID,USER_CODE,BROADCAST_TYPE,BROADCAST_TIME,BROADCAST_INT,BROADCAST_INFO,AUDIO_FILE,IMAGE_FILE,THUMBNAIL,AUDIO_LONG,drivingdirection,address,precision,latitude");
		request.addProperty("userCode","");
		request.addProperty("broadcastType","");
		request.addProperty("isofficial","");
		request.addProperty("pageSize","");
		request.addProperty("intTime","");
		request.addProperty("ispass",activity.passState);
		request.addProperty("isvalid",activity.validState);
		request.addProperty("upOrDown","");
		
		activity.responseText = ApiClient.sendRequest(serviceUrl,interfaceUrl, request);
		System.out.println(activity.responseText);
	    ResponseParser.parse(activity.responseText,new BroadcastXmlHandler());
	    // updateTask is posted only after parse has returned, so the UI update never runs before
	    // the reply is parsed.
	    MainActivity.uiHandler.post(activity.updateTask);
	}
}
