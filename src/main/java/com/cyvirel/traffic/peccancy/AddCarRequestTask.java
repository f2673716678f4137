/*
 * Background job for adding a vehicle. It first runs the search-by-type violation query with the
 * plate, type code and identification number held by the activity. Only if that reports status
 * "true", and a user is logged in with a non-empty account, does it send the add-car-info request.
 * The outcome is left in activity.added and, on failure, in activity.message. Each branch then
 * posts activity.refreshTask to MainActivity.uiHandler, so the result is handled on the UI thread.
 * It expects AddCarClickListener to have filled plateNumber, carTypeCode and carNoText first.
 */
package com.cyvirel.traffic.peccancy;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.BaseResultHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ViolationListHandler;

import org.ksoap2.serialization.SoapObject;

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
		violationRequest.addProperty("plateNo", activity.plateNumber);
		violationRequest.addProperty("type", activity.carTypeCode);
		violationRequest.addProperty("carNo", activity.carNoText);
		// The raw response is kept in activity.response and is overwritten by the second request
		// when that one runs.
		activity.response = ApiClient.sendRequest(serviceUrl, requestUrl, violationRequest);
		System.out.println(activity.response);
		ResponseParser.parse(activity.response, new ViolationListHandler());
		// the vehicle is only stored after it was found by the violation search
		if (ViolationListHandler.result.getStatus().equals("true")) {
			System.out.println("User.land-->" + SessionState.loggedIn);
			System.out.println("User.code-->" + SessionState.account);
			// Both the logged-in flag and a non-empty account are needed, since the account is
			// sent as userCode.
			if (SessionState.loggedIn && !SessionState.account.equals("")) {
				System.out.println("Add CarInfo");
				String carInfoNamespace = ServiceUrls.baseUrl;
				String carInfoServiceMethod = ServiceUrls.addCarInfoMethod;
				String carInfoServiceUrl = ServiceUrls.carInfoServiceUrl;
				String carInfoRequestUrl = ServiceUrls.addCarInfoUrl;
				SoapObject carInfoRequest = new SoapObject(carInfoNamespace, carInfoServiceMethod);
				carInfoRequest.addProperty("keyNo", "yxAppClient");
				carInfoRequest.addProperty("userCode", SessionState.account);
				carInfoRequest.addProperty("plateNo", activity.plateNumber);
				carInfoRequest.addProperty("type", activity.carTypeCode);
				carInfoRequest.addProperty("carNo", activity.carNoText);
				// Only the three identifying fields carry data; every other vehicle detail is sent
				// as an empty string.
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
				activity.response = ApiClient.sendRequest(carInfoServiceUrl, carInfoRequestUrl, carInfoRequest);
				System.out.println(activity.response);
				ResponseParser.parse(activity.response, new BaseResultHandler());
				if (BaseResultHandler.result.getStatus().equals("true")) {
					// refreshTask reads added; on every failure path message holds the text to show.
					activity.added = true;
				} else {
					activity.message = BaseResultHandler.result.getMessage();
					activity.added = false;
				}
			} else {
				activity.message = "\u8bf7\u5148\u767b\u5f55";
				activity.added = false;
			}
		} else {
			activity.message = ViolationListHandler.result.getMessage();
			activity.added = false;
		}

		// All four branches end here; the posted task then reads added and message on the UI
		// thread.
		MainActivity.uiHandler.post(activity.refreshTask);
	}
}
