package com.cyvirel.traffic.peccancy;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.BaseResultHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ViolationListHandler;

import org.ksoap2.serialization.SoapObject;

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
		String namespace = ServiceUrls.baseUrl;
		String serviceMethod = ServiceUrls.searchByTypeMethod;
		String serviceUrl = ServiceUrls.trafficSearchServiceUrl;
		String requestUrl = ServiceUrls.searchByTypeUrl;
		SoapObject violationRequest = new SoapObject(namespace, serviceMethod);
		violationRequest.addProperty("keyNo", "yxAppClient");
		// The field names are swapped against the request keys: sbhText holds the prefixed plate
		// and plateText holds the type code.
		violationRequest.addProperty("plateNo", activity.sbhText);
		violationRequest.addProperty("type", activity.plateText);
		violationRequest.addProperty("carNo", activity.carNoText);
		// pendingPlate holds the raw response text, and is overwritten by the second call.
		activity.pendingPlate = ApiClient.sendRequest(serviceUrl, requestUrl, violationRequest);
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
				String carInfoNamespace = ServiceUrls.baseUrl;
				String carInfoServiceMethod = ServiceUrls.addCarInfoMethod;
				String carInfoServiceUrl = ServiceUrls.carInfoServiceUrl;
				String carInfoRequestUrl = ServiceUrls.addCarInfoUrl;
				SoapObject carInfoRequest = new SoapObject(carInfoNamespace, carInfoServiceMethod);
				carInfoRequest.addProperty("keyNo", "yxAppClient");
				carInfoRequest.addProperty("userCode", SessionState.account);
				carInfoRequest.addProperty("plateNo", activity.sbhText);
				carInfoRequest.addProperty("type", activity.plateText);
				carInfoRequest.addProperty("carNo", activity.carNoText);
				// The optional vehicle details are sent as empty strings.
				carInfoRequest.addProperty("plateDate", "");
				carInfoRequest.addProperty("buyDate", "");
				carInfoRequest.addProperty("insuranceDate", "");
				carInfoRequest.addProperty("yearDate", "");
				carInfoRequest.addProperty("nextDate", "");
				carInfoRequest.addProperty("chelPinp", "");
				carInfoRequest.addProperty("chexBh", "");
				carInfoRequest.addProperty("paiql", "");
				carInfoRequest.addProperty("biansx", "");
				carInfoRequest.addProperty("chesYans", "");
				carInfoRequest.addProperty("baoyLcs", "");
				activity.pendingPlate = ApiClient.sendRequest(carInfoServiceUrl, carInfoRequestUrl, carInfoRequest);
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
