/*
 * Validates the three password fields of ChangePwdActivity off the UI thread, then sends a SOAP
 * change-password request and acts on the parsed status. Each outcome is reported by writing
 * activity.message and then posting the owner's toast task to the activity's handler, so the
 * message is always set before the post. On success it opens LandResultActivity with the user name
 * and the new password as extras.
 */
package com.cyvirel.traffic;

import android.content.Intent;

import org.ksoap2.serialization.SoapObject;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.LoginXmlHandler;
import com.cyvirel.traffic.tool.ResponseParser;

class ChangePwdTask implements Runnable {

	final ChangePwdClickListener owner;

	ChangePwdTask(ChangePwdClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		boolean stop = false;
		owner.activity.oldPassword = owner.activity.oldPwdInput.getText()
				.toString();
		owner.activity.newPassword = owner.activity.newPwdInput.getText()
				.toString();
		owner.activity.confirmPassword = owner.activity.confirmPwdInput.getText()
				.toString();
		// Checks run in order and only the first failure sets the message: an empty old password,
		// then either new field empty, then the two new fields differing.
		if (owner.activity.oldPassword.equals("")) {
			owner.activity.message = "请输入原始密码";
			stop = true;
		} else if (owner.activity.newPassword.equals("")
				|| owner.activity.confirmPassword.equals("")) {
			owner.activity.message = "请输入新密码";
			stop = true;
		} else if (!owner.activity.newPassword
				.equals(owner.activity.confirmPassword)) {
			owner.activity.message = "您输入的的两次新密码不一致";
			stop = true;
		}

		if (stop) {
			owner.activity.handler.post(owner.toastTask);
		} else { // 验证通过
			SoapObject request = new SoapObject(ServiceUrls.baseUrl,
					ServiceUrls.changePwdMethod);
			System.out.println("---------2--------------------------------");
			request.addProperty("keyNo", "yxAppClient");
			request.addProperty("userCode", owner.activity.userName);
			request.addProperty("password", owner.activity.oldPassword);
			request.addProperty("newPassword", owner.activity.newPassword);

			String rec = ApiClient.sendRequest(ServiceUrls.userServiceUrl,
					ServiceUrls.changePwdUrl, request);

			System.out.println(rec);
			ResponseParser.parse(rec, new LoginXmlHandler());

			// The status is read from a static field on LoginXmlHandler that the parse call above
			// fills, so the parse must come before this check.
			if (LoginXmlHandler.result.getStatus().equals("true")) {
				owner.activity.message = "修改成功";
				owner.activity.handler.post(owner.toastTask);
				Intent intent = owner.activity.getIntent();
				intent.putExtra("name", owner.activity.userName);
				intent.putExtra("pwd", owner.activity.newPassword);
				intent.setClass(owner.activity, LandResultActivity.class);
				owner.activity.startActivity(intent);
			} else {
				owner.activity.message = "输入的密码错误";
				owner.activity.handler.post(owner.toastTask);
			}

		}
	}
}
