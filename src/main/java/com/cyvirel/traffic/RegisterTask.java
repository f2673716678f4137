package com.cyvirel.traffic;

import android.content.Intent;

import org.ksoap2.serialization.SoapObject;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.LoginXmlHandler;
import com.cyvirel.traffic.tool.ResponseParser;

class RegisterTask implements Runnable {
	final RegisterActivity activity;

	RegisterTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean stop = false;
		activity.userName = "run";
		activity.password = activity.nameInput.getText().toString().trim();
		activity.confirmPassword = activity.pwdInput.getText().toString()
				.trim();
		activity.phone = activity.confirmPwdInput.getText().toString().trim();
		activity.email = activity.phoneInput.getText().toString().trim();
		activity.question = activity.emailInput.getText().toString().trim();
		activity.answer = activity.questionSpinner.getSelectedItemId() + "";
		activity.pendingValue = activity.answerInput.getText().toString()
				.trim();

		// 测试输入值
		System.out.println("name-->" + activity.password + ";" + "password-->"
				+ "***" + ";" + "password2-->"
				+ "***" + ";" + "phone-->" + activity.email + "email-->"
				+ activity.question + ";" + "ts-->" + activity.answer + ";"
				+ "da-->" + "***");
		if (activity.password.length() < 6) {
			stop = true;
			activity.userName = "用户名长度必须大于6位";
		} else if (activity.confirmPassword.length() < 6) {
			stop = true;
			activity.userName = "密码长度必须大于6位";
		} else if (!activity.confirmPassword.equals(activity.phone)) {
			stop = true;
			activity.userName = "您输入的两次密码不相同";
		} else if (activity.email.length() != 11) {
			stop = true;
			activity.userName = "请输入正确的手机号";
		} else if (activity.pendingValue.equals("")) {
			stop = true;
			activity.userName = "请输入答案";
		}

		if (stop) {
			activity.handler.post(activity.resultTask);
			// 简单验证
		} else { // 验证通过

			System.out.println("注册开始");

			SoapObject request = new SoapObject(ServiceUrls.baseUrl,
					ServiceUrls.addUserMethod);
			String rec;
			System.out.println("---------2--------------------------------");

			request.addProperty("keyNo", "yxAppClient");
			request.addProperty("userCode", activity.password);
			request.addProperty("password", activity.confirmPassword);
			request.addProperty("email", activity.question);
			request.addProperty("phone", activity.email);
			request.addProperty("pw_ts", activity.answer);
			request.addProperty("pw_da", activity.pendingValue);
			rec = ApiClient.sendRequest(ServiceUrls.userServiceUrl,
					ServiceUrls.addUserUrl, request);
			System.out.println(rec);
			ResponseParser.parse(rec, new LoginXmlHandler());
			if (LoginXmlHandler.result.getStatus().equals("true")) {
				System.out.println("注册成功");
				activity.userName = "注册成功";
				activity.handler.post(activity.resultTask);
				Intent intent = activity.getIntent();
				intent.putExtra("name", activity.password);
				intent.putExtra("pwd", activity.confirmPassword);
				intent.setClass(activity, LandResultActivity.class);
				activity.startActivity(intent);
			} else {
				activity.userName = LoginXmlHandler.result.getMessage();
				activity.handler.post(activity.resultTask);
			}

		}

	}
}
