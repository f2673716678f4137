package com.cyvirel.traffic.peccancy;

import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.BaseResultHandler;
import com.cyvirel.traffic.tool.ResponseParser;

import org.ksoap2.serialization.SoapObject;

/**
 * Background job started by the dialog's confirm button: deletes the car whose CAR_ID the handler
 * saved, then posts the result step to the UI thread.
 */
class DeleteCarRunnable implements Runnable {
	final DeleteConfirmHandler handler;

	DeleteCarRunnable(DeleteConfirmHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		SoapObject request = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.deleteCarInfoByCarIdMethod);
		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("userCode", SessionState.account);
		// userCode comes from SessionState.account, and carId is the id the handler saved.
		request.addProperty("carId", handler.recordId);
		String response = ApiClient.sendRequest(ServiceUrls.carInfoServiceUrl, ServiceUrls.deleteCarInfoByCarIdUrl, request);
		System.out.println(response);
		// Parsing fills the static BaseResultHandler.result that DeleteResultRunnable reads.
		ResponseParser.parse(response, new BaseResultHandler());
		// The result step touches views, so it is posted to the activity's handler rather than run
		// here.
		handler.activity.handler.post(handler.resultTask);
	}
}
