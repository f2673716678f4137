package com.cyvirel.traffic.peccancy;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.BaseResultHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ViolationListHandler;

import a.a.a.h;

/**
 * Background job for adding a car: it first runs a violation search to verify the vehicle, and
 * only then stores it for the logged-in account.
 */
class AddCarRequestTask implements Runnable {
	final PeccancyAddCarInfoActivity activity;

	AddCarRequestTask(PeccancyAddCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String serviceUrl = ServiceUrls.baseUrl;
		String serviceMethod = ServiceUrls.searchByTypeMethod;
		String baseUrl = ServiceUrls.trafficSearchServiceUrl;
		String requestUrl = ServiceUrls.searchByTypeUrl;
		h violationRequest = new h(serviceUrl, serviceMethod);
		violationRequest.b("keyNo", "yxAppClient");
		// The field names are swapped against the request keys: sbhText holds the prefixed plate
		// and plateText holds the type code.
		violationRequest.b("plateNo", activity.sbhText);
		violationRequest.b("type", activity.plateText);
		violationRequest.b("carNo", activity.carNoText);
		// pendingPlate holds the raw response text, and is overwritten by the second call.
		activity.pendingPlate = ApiClient.call(baseUrl, requestUrl, violationRequest);
		System.out.println(activity.pendingPlate);
		// The parser fills the static ViolationListHandler.result that the next line reads.
		ResponseParser.parse(activity.pendingPlate, new ViolationListHandler());
		// the vehicle is only stored after it was found by the violation search
		if (ViolationListHandler.result.getStatus().equals("true")) {
			System.out.println("User.land-->" + SessionState.loggedIn);
			System.out.println("User.code-->" + SessionState.account);
			// Requires both the logged-in flag and a non-empty account code.
			if (SessionState.loggedIn && !SessionState.account.equals("")) {
				System.out.println("Add CarInfo");
				String carInfoServiceUrl = ServiceUrls.baseUrl;
				String carInfoServiceMethod = ServiceUrls.addCarInfoMethod;
				String carInfoBaseUrl = ServiceUrls.carInfoServiceUrl;
				String carInfoRequestUrl = ServiceUrls.addCarInfoUrl;
				h carInfoRequest = new h(carInfoServiceUrl, carInfoServiceMethod);
				carInfoRequest.b("keyNo", "yxAppClient");
				carInfoRequest.b("userCode", SessionState.account);
				carInfoRequest.b("plateNo", activity.sbhText);
				carInfoRequest.b("type", activity.plateText);
				carInfoRequest.b("carNo", activity.carNoText);
				// The optional vehicle details are sent as empty strings.
				carInfoRequest.b("plateDate", "");
				carInfoRequest.b("buyDate", "");
				carInfoRequest.b("insuranceDate", "");
				carInfoRequest.b("yearDate", "");
				carInfoRequest.b("nextDate", "");
				carInfoRequest.b("chelPinp", "");
				carInfoRequest.b("chexBh", "");
				carInfoRequest.b("paiql", "");
				carInfoRequest.b("biansx", "");
				carInfoRequest.b("chesYans", "");
				carInfoRequest.b("baoyLcs", "");
				activity.pendingPlate = ApiClient.call(carInfoBaseUrl, carInfoRequestUrl, carInfoRequest);
				System.out.println(activity.pendingPlate);
				ResponseParser.parse(activity.pendingPlate, new BaseResultHandler());
				if (BaseResultHandler.result.getStatus().equals("true")) {
					// saving is the outcome flag read by refreshTask; on every failure path
					// carType holds the message to show.
					activity.saving = true;
				} else {
					activity.carType = BaseResultHandler.result.getMessage();
					activity.saving = false;
				}
			} else {
				activity.carType = "\u8bf7\u5148\u767b\u5f55";
				activity.saving = false;
			}
		} else {
			activity.carType = ViolationListHandler.result.getMessage();
			activity.saving = false;
		}

		// Always posted to the UI thread at the end, whatever the outcome, so the UI can react.
		MainActivity.uiHandler.post(activity.refreshTask);
	}
}
