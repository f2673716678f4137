/*
 * Fetches the cars saved under the logged-in account over SOAP and builds the row data for the car
 * list in PeccancyActivity, on a background thread. It sends a findCarInfo request with the
 * session account and parses the reply into the static result and records of CarInfoHandler. It
 * maps each DriverProfile to a row map with a car-type icon and builds a SimpleAdapter. Binding
 * that adapter to the view is posted to MainActivity.uiHandler as a ListAdapterUpdater.
 * PeccancyActivity.retryPending is cleared as the request starts and set again on a non-"true"
 * result or any exception, which lets refresh() decide whether to run this task again.
 */
package com.cyvirel.traffic.peccancy;

import android.widget.SimpleAdapter;

import org.ksoap2.serialization.SoapObject;
import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.R;
import com.cyvirel.traffic.model.DriverProfile;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.CarInfoHandler;
import com.cyvirel.traffic.tool.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class LoadCarInfoTask implements Runnable{
	final PeccancyActivity activity;
	
	
	LoadCarInfoTask(PeccancyActivity context) {
		activity = context;
	}


	@Override
	public void run() {
		try{
			System.out.println("Find CarInfo");
			String baseUrl = ServiceUrls.baseUrl;
			String methodName = ServiceUrls.findCarInfoMethod;
			String moduleName = ServiceUrls.carInfoServiceUrl;
			String url = ServiceUrls.findCarInfoUrl;
			SoapObject carInfoRequest = new SoapObject(baseUrl, methodName);
			// Cleared before the call, so that only a rejected or failed request turns the retry
			// flag back on.
			PeccancyActivity.retryPending = false;
			carInfoRequest.addProperty("keyNo","YOUR_KEY_NO");
			carInfoRequest.addProperty("userCode", SessionState.account);
			String rtn =  ApiClient.sendRequest(moduleName, url, carInfoRequest);
			System.out.println(rtn);
			ResponseParser.parse(rtn, new CarInfoHandler());
			// A reply with no success value ends the task with retryPending still false, so a
			// later refresh() does not restart it.
			if(CarInfoHandler.result.getSuccess() == null){
				return;
			}
			if(CarInfoHandler.result.getSuccess().equals("true")){
				//创建列表所需的数据
				System.out.println("add list");
				// carInfos and adapter are assigned here on the background thread; only the
				// binding to the view is handed to the UI thread.
				activity.carInfos = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < CarInfoHandler.records.size(); i++) {
					DriverProfile temp = (DriverProfile) CarInfoHandler.records.get(i);
					Map<String, Object> map = new HashMap<String, Object>();
					System.out.println(temp.getDriverName());
					// Row keys take getter values as written, with the plate number under "carid"
					// and the driver name under "plateno". The icon comes from the address value
					// through carTypeIcon, so an address of "17" gives the motuoche drawable.
					map.put("carid", temp.getPlateNo());
					map.put("usercode", temp.getCarNo());
					map.put("plateno",temp.getDriverName());
					map.put("type",temp.getAddress());
					map.put("carno",temp.getPhone());
					map.put("img",activity.carTypeIcon(temp.getAddress()));
					activity.carInfos.add(map);
				}
					
				// Six keys map in order onto six views, and the last, "img", carries a drawable id
				// for the ImageView img_peccancy_carinfo_style_img.
				String[] from = new String[] { "carid", "usercode", "plateno",
						"type", "carno" ,"img"};
				int[] to = new int[] { R.id.Text_peccancy_carinfo_style_carid,
						R.id.Text_peccancy_carinfo_style_usercode, R.id.Text_peccancy_carinfo_style_plateno,
						R.id.Text_peccancy_carinfo_style_type, R.id.Text_peccancy_carinfo_style_carno,
						R.id.img_peccancy_carinfo_style_img};
				System.out.println("listSize-->"+activity.carInfos.size());
				activity.adapter = new SimpleAdapter(activity, activity.carInfos, R.layout.peccancy_carinfo_style, from, to);
				// Views may only be touched on the UI thread, so the adapter is attached by a
				// runnable posted to the main handler.
				MainActivity.uiHandler.post(new ListAdapterUpdater(LoadCarInfoTask.this));
								
			}
			else
			{
				PeccancyActivity.retryPending = true;
			}
			
				
		}catch(Exception ex){
			// Any exception, from the network call or from parsing, marks the load for retry on
			// the next refresh.
			PeccancyActivity.retryPending = true;
		}
	}
	
	
	
}
