/*
 * Reads the registration form of RegisterActivity off the UI thread, validates it, and sends a
 * SOAP add-user request. Each outcome is reported by writing activity.message and then posting
 * activity.resultTask to the activity's handler, so the message is always set before the post. A
 * successful reply opens LandResultActivity with the new user name and password as extras; a
 * failed one shows the server's message from the parsed result.
 */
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
		activity.message = "run";
		activity.userName = activity.nameInput.getText().toString().trim();
		activity.password = activity.pwdInput.getText().toString()
				.trim();
		activity.confirmPassword = activity.confirmPwdInput.getText().toString().trim();
		activity.phone = activity.phoneInput.getText().toString().trim();
		activity.email = activity.emailInput.getText().toString().trim();
		// The question choice is sent as the spinner's selected item id in text form; for example,
		// id 2 becomes "2".
		activity.pwdTs = activity.questionSpinner.getSelectedItemId() + "";
		activity.answer = activity.answerInput.getText().toString()
				.trim();

		// 测试输入值
		System.out.println("name-->" + activity.userName + ";" + "password-->"
				+ "***" + ";" + "password2-->"
				+ "***" + ";" + "phone-->" + activity.phone + "email-->"
				+ activity.email + ";" + "ts-->" + activity.pwdTs + ";"
				+ "da-->" + "***");
		// Only the first failing rule sets the message: the user name and the password each need
		// at least 6 characters after trimming, the confirmation must match, the phone must have
		// exactly 11 characters, and the answer must be non-empty; email is not checked.
		if (activity.userName.length() < 6) {
			stop = true;
			activity.message = "用户名长度必须大于6位";
		} else if (activity.password.length() < 6) {
			stop = true;
			activity.message = "密码长度必须大于6位";
		} else if (!activity.password.equals(activity.confirmPassword)) {
			stop = true;
			activity.message = "您输入的两次密码不相同";
		} else if (activity.phone.length() != 11) {
			stop = true;
			activity.message = "请输入正确的手机号";
		} else if (activity.answer.equals("")) {
			stop = true;
			activity.message = "请输入答案";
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
			request.addProperty("userCode", activity.userName);
			request.addProperty("password", activity.password);
			request.addProperty("email", activity.email);
			request.addProperty("phone", activity.phone);
			request.addProperty("pw_ts", activity.pwdTs);
			request.addProperty("pw_da", activity.answer);
			rec = ApiClient.sendRequest(ServiceUrls.userServiceUrl,
					ServiceUrls.addUserUrl, request);
			System.out.println(rec);
			ResponseParser.parse(rec, new LoginXmlHandler());
			if (LoginXmlHandler.result.getStatus().equals("true")) {
				System.out.println("注册成功");
				activity.message = "注册成功";
				activity.handler.post(activity.resultTask);
				Intent intent = activity.getIntent();
				intent.putExtra("name", activity.userName);
				intent.putExtra("pwd", activity.password);
				intent.setClass(activity, LandResultActivity.class);
				activity.startActivity(intent);
			} else {
				// On failure the server's own message from the static parse result is shown
				// instead of fixed text.
				activity.message = LoginXmlHandler.result.getMessage();
				activity.handler.post(activity.resultTask);
			}

		}

	}
}
