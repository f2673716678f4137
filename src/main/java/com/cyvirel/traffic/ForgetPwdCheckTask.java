/*
 * Background job that asks the user service whether the name typed on the first forgot-password
 * screen exists. It sends keyNo and userCode, parses the reply, and reads the verdict from the
 * static LoginXmlHandler.result. It then posts either the next-step runnable or the not-exist
 * runnable to the activity's handler, so that the screen change or toast runs on the UI thread.
 */
package com.cyvirel.traffic;

import org.ksoap2.serialization.SoapObject;

import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.LoginXmlHandler;
import com.cyvirel.traffic.tool.ResponseParser;

/**
 * 查看用户是否存在的操作
 */
class ForgetPwdCheckTask implements Runnable {
	ForgetPwdActivity activity;
	
	ForgetPwdCheckTask(ForgetPwdActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		
		String baseUrl = ServiceUrls.baseUrl;
		String methodName = ServiceUrls.findUserMethod;
		
		String serviceUrl = ServiceUrls.userServiceUrl;
		String queryClass = ServiceUrls.findUserUrl;
		SoapObject request = new SoapObject(baseUrl, methodName);
		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("userCode", activity.userName);
		//开始请求
		String response = ApiClient.sendRequest(serviceUrl, queryClass, request);
		System.out.println(response);
		
		//解析XML
		ResponseParser.parse(response, new LoginXmlHandler());
		// Only the exact string "true" counts as found; any other value takes the not-exist path.
		if (LoginXmlHandler.result.getResult().equals("true")) {
			activity.handler.post(activity.nextStepTask);
		} else {
			activity.handler.post(activity.notExistTask);
		}
		
	}
}
