/*
 * Background task behind PeccancyResultActivity. It queries violations for the activity's plate,
 * type and sbh number over SOAP. If the query succeeds and a session is logged in with a non-empty
 * account, a second request saves the same car to that account. A successful save sets
 * PeccancyActivity.retryPending, so the car list reloads on its next refresh, and marks carAdded
 * "true". Both replies pass through activity.response, which ends up holding the last one. Unless
 * a call throws, the task ends by posting refreshTask to the activity's handler.
 */
package com.cyvirel.traffic.peccancy;

import org.ksoap2.serialization.SoapObject;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.BaseResultHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ViolationListHandler;

class QueryPeccancyTask implements Runnable{
	
	final PeccancyResultActivity activity;
	
	
	QueryPeccancyTask(PeccancyResultActivity context) {
		activity = context;
	}
	
	@Override
	public void run() {
		String baseUrl = ServiceUrls.baseUrl;
		String methodName = ServiceUrls.searchByTypeMethod;
		String moduleName = ServiceUrls.trafficSearchServiceUrl;
		String url = ServiceUrls.searchByTypeUrl;
		SoapObject violationRequest = new SoapObject(baseUrl, methodName);
		violationRequest.addProperty("keyNo","YOUR_KEY_NO");
		violationRequest.addProperty("plateNo",activity.plateNumber);
		violationRequest.addProperty("type",activity.carType);
		violationRequest.addProperty("carNo",activity.sbhNumber);
		// The violation reply is kept in response here, but a save request below replaces it.
		activity.response = ApiClient.sendRequest(moduleName, url, violationRequest);
		System.out.println(activity.response);
		ResponseParser.parse(activity.response, new ViolationListHandler());
		// The parse leaves its result in static fields of ViolationListHandler, which are read
		// straight after it.
		if(ViolationListHandler.result.getSuccess().equals("true")){
			System.out.println("User.land-->"+SessionState.loggedIn);
			System.out.println("User.code-->"+SessionState.account);
			// Queries made without a logged-in, non-empty account are not saved to any account.
			if ( SessionState.loggedIn && !SessionState.account.equals("")) {
				
				System.out.println("Add CarInfo");
				String carInfoBaseUrl = ServiceUrls.baseUrl;
				String carInfoMethodName = ServiceUrls.addCarInfoMethod;
				String carInfoModuleName = ServiceUrls.carInfoServiceUrl;
				String carInfoUrl = ServiceUrls.addCarInfoUrl;
				SoapObject carInfoRequest = new SoapObject(carInfoBaseUrl, carInfoMethodName);
				carInfoRequest.addProperty("keyNo","YOUR_KEY_NO");
				carInfoRequest.addProperty("userCode", SessionState.account);
				carInfoRequest.addProperty("plateNo",activity.plateNumber);
				carInfoRequest.addProperty("type",activity.carType);
				carInfoRequest.addProperty("carNo",activity.sbhNumber);
				// The optional car details are sent as empty strings; only the account, plate,
				// type and sbh number carry values.
				carInfoRequest.addProperty("plateDate","");
				carInfoRequest.addProperty("buyDate","");
				carInfoRequest.addProperty("insuranceDate", "");
				carInfoRequest.addProperty("yearDate", "");
				carInfoRequest.addProperty("nextDate", "");
				carInfoRequest.addProperty("chelPinp", "");
				carInfoRequest.addProperty("chexBh", "");
				carInfoRequest.addProperty("paiql", "");
				carInfoRequest.addProperty("biansx", "");
				carInfoRequest.addProperty("chesYans", "");
				carInfoRequest.addProperty("baoyLcs", "");
				activity.response = ApiClient.sendRequest(carInfoModuleName, carInfoUrl, carInfoRequest);
				System.out.println(activity.response);
				ResponseParser.parse(activity.response, new BaseResultHandler());
				if(BaseResultHandler.result.getSuccess().equals("true")){
					// This makes the next PeccancyActivity.refresh() start LoadCarInfoTask, so the
					// new car appears in that list.
					PeccancyActivity.retryPending = true;
					activity.carAdded="true";
		        }

		    }
		  }
		
		// Posted on every path that does not throw, including a failed query, so the result screen
		// updates either way.
		activity.handler.post(activity.refreshTask);
		
	}
}
