/*
 * Last step of publishing a road broadcast, run on a worker thread after any image and audio
 * uploads. It builds an add-broadcast SOAP request from the values stored on RoadReleaseActivity,
 * sends it and parses the reply with BaseResultHandler. A "true" result shows a success toast and
 * closes the activity. Any other result shows the server's message, or an empty toast when there
 * is none.
 */
package com.cyvirel.traffic.road;

import android.widget.Toast;

import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.BaseResultHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;
import org.ksoap2.serialization.SoapObject;

class PublishBroadcastTask implements Runnable {
	final RoadReleaseActivity activity;
	PublishBroadcastTask(RoadReleaseActivity a) {
		activity = a;
	}
	@Override
	public void run() {
		String url = ServiceUrls.baseUrl;
		String method = ServiceUrls.addRoadBroadcastMethod;
		String serviceUrl = ServiceUrls.roadBroadcastServiceUrl;
		String interfaceUrl = ServiceUrls.addRoadBroadcastUrl;
		
		SoapObject request = new SoapObject(url,method);

		System.out.println("----------:" + activity.fileName + "." + activity.fileExtension);
		String audio_file = "";
		String image_file = "";
		String audio_long = "";
		// File names are sent only for uploads that took place: the image uses fileName plus
		// fileExtension, and the audio uses recorderTag plus ".amr", with its length suffixed "s",
		// e.g. 7 becomes "7s".
		if (activity.imageSaved) {
			image_file = activity.fileName + "." + activity.fileExtension;
		}
		if (activity.recording) {
			audio_file = RoadReleaseActivity.recorderTag + ".amr";
			audio_long = activity.audioLength + "s";
		}
		// Disabled location and direction go out as empty strings; these writes also overwrite the
		// activity's own fields.
		if (!activity.useLocation) {
			activity.address = "";
			activity.longitudeText = "";
			activity.latitudeText = "";
		}
		if (!activity.useDirection) {
			activity.directionText = "";
		}
		
		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("userCode", SessionState.account);
		request.addProperty("broadcastType", activity.broadcastType);
		request.addProperty("broadcastInfo", activity.broadcastInfo);
		request.addProperty("audio_file", audio_file);
		request.addProperty("audio_long", audio_long);
		request.addProperty("image_file", image_file);
		// The longitude is sent under the property name "precision".
		request.addProperty("precision", activity.longitudeText);
		request.addProperty("latitude", activity.latitudeText);
		request.addProperty("address", activity.address);
		request.addProperty("drivingdirection", activity.directionText);
		String resultString = ApiClient.sendRequest(serviceUrl,interfaceUrl, request);
		System.out.println(resultString);
		ResponseParser.parse(resultString,new BaseResultHandler());
		// "true".equals also gives false, with no exception, when the result is null.
		if ("true".equals(BaseResultHandler.result.getResult())) {
			ToastUtil.show(activity, "信息发布成功", Toast.LENGTH_SHORT);
			activity.finish();
		} else {
			String errorMessage = "";
        	if(BaseResultHandler.result.getMessage() != null){
        		errorMessage += BaseResultHandler.result.getMessage();
        	}
			ToastUtil.show(activity, errorMessage, Toast.LENGTH_SHORT);
		}
	}
}
