/*
 * Fetches the road broadcast list for the RoadCheYouActivity screen from the SOAP service and
 * hands it to the UI thread. The steps run in order: show progress through MainActivity.uiHandler,
 * build a request with fixed filters, store and print the raw response, and parse it into
 * BroadcastXmlHandler's static data. It then posts the activity's refreshTask to render the
 * result.
 */
package com.cyvirel.traffic.road;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.BroadcastXmlHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ProgressShowTask;

import org.ksoap2.serialization.SoapObject;

class RoadCheYouFetchTask implements Runnable {
	final RoadCheYouActivity activity;

	RoadCheYouFetchTask(RoadCheYouActivity owner) {
		this.activity = owner;
	}

	public void run() {
		// This runs on a worker thread, so the progress bar is shown through the UI thread.
		MainActivity.uiHandler.post(new ProgressShowTask(activity.progressBar));

		String nameSpace = ServiceUrls.baseUrl;
		String methodName = ServiceUrls.getRoadBroadcastMethod;
		String endPoint = ServiceUrls.roadBroadcastServiceUrl;
		String soapAction = ServiceUrls.getRoadBroadcastUrl;

		SoapObject request = new SoapObject(nameSpace, methodName);

		// The same column list is sent by the audit refresh and load-more tasks.
		String fields = "ROAD_ID,USER_CODE,BROADCAST_TYPE,BROADCAST_TIME,BROADCAST_INT,BROADCAST_INFO,AUDIO_FILE,IMAGE_FILE,THUMBNAIL,AUDIO_LONG,drivingdirection,address,precision,latitude";
		String userCode = "";
		String roadType = "";
		// isofficial is "0" here, while the audit tasks send an empty string.
		String isOfficial = "0";
		String pageSize = "";
		String upOrDown = "";
		String intTime = "";
		// ispass and isvalid are fixed at "1" here, whereas the audit screen sends the activity's
		// passState and validState.
		String ispass = "1";
		String isvalid = "1";

		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("fields", fields);
		request.addProperty("userCode", userCode);
		request.addProperty("broadcastType", roadType);
		request.addProperty("isofficial", isOfficial);
		request.addProperty("pageSize", pageSize);
		request.addProperty("intTime", intTime); 
		request.addProperty("ispass", ispass);
		request.addProperty("isvalid", isvalid); 
		request.addProperty("upOrDown", upOrDown); 

    	// The raw response is stored in activity.responseText. The parse fills the static
    	// BroadcastXmlHandler result and dataList, which the posted task then reads.
    	activity.responseText = ApiClient.sendRequest(endPoint, soapAction, request);

		System.out.println(activity.responseText);

		ResponseParser.parse(activity.responseText, new BroadcastXmlHandler());
		// refreshTask is posted only after the parse, so the renderer reads static results that
		// this run has already filled.
		MainActivity.uiHandler.post(activity.refreshTask);
	}
}
