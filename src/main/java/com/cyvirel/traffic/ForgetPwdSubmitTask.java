/*
 * Submits a new password for ForgetPwd2Activity as a SOAP request carrying the user name, new
 * password, pw_ts value and answer, then parses the reply with LoginXmlHandler. The outcome is
 * shown by setting activity.message and posting activity.resultTask to its handler.
 */
package com.cyvirel.traffic;

import android.content.Intent;

import org.ksoap2.serialization.SoapObject;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.LoginXmlHandler;
import com.cyvirel.traffic.tool.ResponseParser;

class ForgetPwdSubmitTask implements Runnable {
	final ForgetPwd2Activity activity;

	ForgetPwdSubmitTask(ForgetPwd2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 提交新密码

		String baseUrl = ServiceUrls.baseUrl;
		String method = ServiceUrls.findPwdMethod;
		String serviceUrl = ServiceUrls.userServiceUrl;
		String url = ServiceUrls.findPwdUrl;
		SoapObject request = new SoapObject(baseUrl, method);
		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("userCode", activity.userName);
		request.addProperty("password", activity.newPassword);
		request.addProperty("pw_ts", activity.pwdTs);
		request.addProperty("pw_da", activity.answer);

		String rec = ApiClient.sendRequest(serviceUrl, url, request);
		System.out.println(rec);
		ResponseParser.parse(rec, new LoginXmlHandler());
		// On a "true" status the user goes to LandResultActivity with the name and new password as
		// extras, and this screen is finished; any other status only shows the failure message.
		if (LoginXmlHandler.result.getStatus().equals("true")) {
			activity.message = "密码修改成功";
			activity.handler.post(activity.resultTask);
			Intent intent = activity.getIntent();
			intent.putExtra("name", activity.userName);
			intent.putExtra("pwd", activity.newPassword);
			intent.setClass(activity, LandResultActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.message = "密码修改失败，您输入的问题答案有误";
			activity.handler.post(activity.resultTask);
		}
	}
}
