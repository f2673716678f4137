/*
 * Background job that fetches the current account's vehicles with the find-car-info request and
 * turns each record into a row map for a PeccancyAdapter. With status "true" it replaces
 * activity.carInfos and carInfoAdapter, wires a DeleteConfirmHandler for row actions, and posts
 * CarListAttachTask to attach the adapter on the UI thread. After the try, even when it threw, it
 * posts activity.refreshTask through the activity's handler.
 */
package com.cyvirel.traffic.peccancy;

import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.R;
import com.cyvirel.traffic.model.DriverProfile;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.CarInfoHandler;
import com.cyvirel.traffic.tool.PeccancyAdapter;
import com.cyvirel.traffic.tool.ResponseParser;

import org.ksoap2.serialization.SoapObject;

import java.util.HashMap;

class CarListLoader implements Runnable {
	final PeccancyManageActivity activity;

	CarListLoader(PeccancyManageActivity activity) {
		this.activity = activity;

	}

	@Override
	public void run() {
		try {
			System.out.println("Find CarInfo");
			String namespace = ServiceUrls.baseUrl;
			String serviceMethod = ServiceUrls.findCarInfoMethod;
			String serviceUrl = ServiceUrls.carInfoServiceUrl;
			String requestUrl = ServiceUrls.findCarInfoUrl;
			SoapObject carInfoRequest = new SoapObject(namespace, serviceMethod);
			carInfoRequest.addProperty("keyNo", "yxAppClient");
			carInfoRequest.addProperty("userCode", SessionState.account);
			String responseXml = ApiClient.sendRequest(serviceUrl, requestUrl, carInfoRequest);

			System.out.println(responseXml);
			ResponseParser.parse(responseXml, new CarInfoHandler());
			// A null status skips the rebuild and leaves the previous list and adapter in place.
			if (CarInfoHandler.result.getStatus() != null) {
				if(CarInfoHandler.result.getStatus().equals("true")){
					
			activity.carInfos = new java.util.ArrayList<HashMap<String, Object>>();

			HashMap<String, Object> map = null;
			for (int i = 0; i < CarInfoHandler.records.size(); i++) {
				// Getters fill keys as they stand: getPlateNo gives carid, getCarNo usercode,
				// getDriverName plateno, getAddress type and getPhone carno.
				DriverProfile record = (DriverProfile) CarInfoHandler.records.get(i);
				map = new HashMap<String, Object>();
				System.out.println(record.getPlateNo());
				map.put("carid", record.getPlateNo());
				map.put("usercode", record.getCarNo());
				map.put("plateno", record.getDriverName());
				map.put("type", record.getAddress());
				map.put("carno", record.getPhone());
				// The row icon is chosen from the same value that is stored under type.
				map.put("img", activity.getCarTypeIcon(record.getAddress()));
				activity.carInfos.add(map);
			}
			// The keys match the six view ids below by index, so each key fills the view at the
			// same position.
			String[] values = new String[] { "carid", "usercode", "plateno", "type", "carno", "img" };

			System.out.println("listSize-->" + activity.carInfos.size());
			activity.carInfoAdapter = new PeccancyAdapter(activity, activity.carInfos,
					R.layout.peccancy_manage_carinfo_style, values, new int[] { R.id.Text_peccancy_manage_carinfo_style_carid,
							R.id.Text_peccancy_manage_carinfo_style_usercode, R.id.Text_peccancy_manage_carinfo_style_plateno,
							R.id.Text_peccancy_manage_carinfo_style_type,
							R.id.Text_peccancy_manage_carinfo_style_carno,
							R.id.img_peccancy_manage_carinfo_style_img });
			activity.carInfoAdapter.setListener(new DeleteConfirmHandler(activity));

			MainActivity.uiHandler.post(new CarListAttachTask(this));
				}
			}
		} catch (Exception e) {
		}
		// This is outside the try, so the refresh is posted even when the request or the parsing
		// throws.
		activity.handler.post(activity.refreshTask);
	}

}
