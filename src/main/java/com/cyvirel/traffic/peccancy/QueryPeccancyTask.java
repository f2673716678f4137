package com.cyvirel.traffic.peccancy;

import a.a.a.h;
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
		String methodName = ServiceUrls.queryPeccancyMethod;
		String moduleName = ServiceUrls.peccancyModule;
		String url = ServiceUrls.queryPeccancyUrl;
		h r = new h(baseUrl, methodName);
		r.b("keyNo","YOUR_KEY_NO");
		r.b("plateNo",activity.plateNumber);
		r.b("type",activity.carType);
		r.b("carNo",activity.sbhNumber);
		activity.response = ApiClient.call(moduleName, url, r);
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
				String moduleName_1 = ServiceUrls.carModule;
				String url_1 = ServiceUrls.addCarInfoUrl;
				h r_1 = new h(baseUrl_1, methodName_1);
				r_1.b("keyNo","YOUR_KEY_NO");
				r_1.b("userCode", SessionState.account);
				r_1.b("plateNo",activity.plateNumber);
				r_1.b("type",activity.carType);
				r_1.b("carNo",activity.sbhNumber);
				r_1.b("plateDate","");
				r_1.b("buyDate","");
				r_1.b("insuranceDate", "");
				r_1.b("yearDate", "");
				r_1.b("nextDate", "");
				r_1.b("chelPinp", "");
				r_1.b("chexBh", "");
				r_1.b("paiql", "");
				r_1.b("biansx", "");
				r_1.b("chesYans", "");
				r_1.b("baoyLcs", "");
				activity.response = ApiClient.call(moduleName_1, url_1, r_1);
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
