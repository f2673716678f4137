package com.cyvirel.traffic.road;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.BaseResultHandler;
import com.cyvirel.traffic.tool.ResponseParser;

import org.ksoap2.serialization.SoapObject;

/**
 * Runs on a background thread started by the confirm button. It sends the audit call for the
 * stored road id and pass flag.
 */
class RoadShenHeReviewTask implements Runnable {
	final RoadShenHeReviewDialog dialog;

	RoadShenHeReviewTask(RoadShenHeReviewDialog owner) {
		this.dialog = owner;
	}

	public void run() {
		String nameSpace = ServiceUrls.baseUrl;
		String methodName = ServiceUrls.updatePassMethod;
		String endPoint = ServiceUrls.roadBroadcastServiceUrl;
		String soapAction = ServiceUrls.updatePassUrl;

		SoapObject request = new SoapObject(nameSpace, methodName);

		String roadId = dialog.roadId;
		// The audit is recorded under the logged-in account from SessionState.
		String userCode = SessionState.account;
		String isPass = dialog.isPass;

		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("userCode", userCode);
		request.addProperty("roadId", roadId);
		request.addProperty("ispass", isPass);

		String response = ApiClient.sendRequest(endPoint, soapAction, request);
		System.out.println(response);
		ResponseParser.parse(response, new BaseResultHandler());
		if(BaseResultHandler.result.getStatus().equals("true")) {
			// On success, the reviewed row is removed by the position saved when the dialog
			// opened, so that index must still be valid. RoadShenHeReviewSuccessTask removes it on
			// the UI thread and notifies the adapter there.
			MainActivity.uiHandler.post(new RoadShenHeReviewSuccessTask(this));
		} else {
			MainActivity.uiHandler.post(new RoadShenHeReviewFailureTask(this));
		}
	}
}
