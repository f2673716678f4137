package com.cyvirel.traffic.peccancy;

import org.ksoap2.serialization.SoapObject;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.BaseResultHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ViolationListHandler;

/**
 * Queries the violations and, when that works and a user is logged in, also saves the car to that
 * user's list.
 */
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
		SoapObject r = new SoapObject(baseUrl, methodName);
		r.addProperty("keyNo","YOUR_KEY_NO");
		r.addProperty("plateNo",activity.plateNumber);
		r.addProperty("type",activity.carType);
		r.addProperty("carNo",activity.sbhNumber);
		activity.response = ApiClient.sendRequest(moduleName, url, r);
		System.out.println(activity.response);
		ResponseParser.parse(activity.response, new ViolationListHandler());
		// A null success value throws here; the thread dies before the result is posted.
		if(ViolationListHandler.result.getSuccess().equals("true")){
			System.out.println("User.land-->"+SessionState.loggedIn);
			System.out.println("User.code-->"+SessionState.account);
			if ( SessionState.loggedIn && !SessionState.account.equals("")) {
				
				System.out.println("Add CarInfo");
				String baseUrl_1 = ServiceUrls.baseUrl;
				String methodName_1 = ServiceUrls.addCarInfoMethod;
				String moduleName_1 = ServiceUrls.carInfoServiceUrl;
				String url_1 = ServiceUrls.addCarInfoUrl;
				SoapObject r_1 = new SoapObject(baseUrl_1, methodName_1);
				r_1.addProperty("keyNo","YOUR_KEY_NO");
				r_1.addProperty("userCode", SessionState.account);
				r_1.addProperty("plateNo",activity.plateNumber);
				r_1.addProperty("type",activity.carType);
				r_1.addProperty("carNo",activity.sbhNumber);
				r_1.addProperty("plateDate","");
				r_1.addProperty("buyDate","");
				r_1.addProperty("insuranceDate", "");
				r_1.addProperty("yearDate", "");
				r_1.addProperty("nextDate", "");
				r_1.addProperty("chelPinp", "");
				r_1.addProperty("chexBh", "");
				r_1.addProperty("paiql", "");
				r_1.addProperty("biansx", "");
				r_1.addProperty("chesYans", "");
				r_1.addProperty("baoyLcs", "");
				activity.response = ApiClient.sendRequest(moduleName_1, url_1, r_1);
				System.out.println(activity.response);
				ResponseParser.parse(activity.response, new BaseResultHandler());
				if(BaseResultHandler.result.getSuccess().equals("true")){
					// Marks the car list page to reload, since a car was just added.
					PeccancyActivity.retryPending = true;
					activity.resultLoaded="true";
					PeccancyActivity.retryPending = true;
		        }

		    }
		  }
		
		// Posted whatever happened, so the result screen always updates after a query that did not
		// throw.
		activity.handler.post(activity.refreshTask);
		
	}
}
