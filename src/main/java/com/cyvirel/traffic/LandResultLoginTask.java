/*
 * Background job that sends the login-result screen's user name and password to the user service's
 * login method, parses the reply, and acts on it. On success it posts the result toast, starts the
 * main activity, and copies the credentials and auto-login flag into SessionState and SavedLogin.
 * It also stores the reply's note as the admin flag, writes the credentials to the private USER
 * preferences, and then finishes. On failure it toasts the reply's error message, starts the main
 * activity, and finishes.
 */
package com.cyvirel.traffic;

import android.app.Activity;
import android.content.SharedPreferences;

import org.ksoap2.serialization.SoapObject;

import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SavedLogin;
import com.cyvirel.traffic.tool.ActivityCollector;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.LoginXmlHandler;
import com.cyvirel.traffic.tool.ResponseParser;

/**
 * 登录结果 执行用户名密码验证工作
 */
class LandResultLoginTask implements Runnable
{

	LandResultActivity activity;

	LandResultLoginTask(LandResultActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		System.out.println("name-->" + activity.userName); // 显示在控制台

		String baseUrl = ServiceUrls.baseUrl;
		String methodName = ServiceUrls.loginUserMethod;

		String serviceUrl = ServiceUrls.userServiceUrl;
		String queryClass = ServiceUrls.loginUserUrl;
		SoapObject request = new SoapObject(baseUrl, methodName);
		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("userCode", activity.userName);
		request.addProperty("pwd", activity.password);
		String response = ApiClient.sendRequest(serviceUrl, queryClass, request);

		System.out.println(response); // 在控制台中输出 返回字符串

		ResponseParser.parse(response, new LoginXmlHandler());

		// Only the exact string "true" means the login succeeded.
		if (LoginXmlHandler.result.getResult().equals("true"))
		{ // 接口返回真表示登录成功
			// The message is set before the post because the toast task reads activity.message
			// when it runs.
			activity.message = "登陆成功";
			activity.handler.post(activity.resultTask);

			ActivityCollector.startMainActivity(activity);

			// 登录成功后，将用户的登录信息保存到 SessionState 对象中
			SessionState.account = activity.userName; // 账户名
			SessionState.password = activity.password; // 密码
			SessionState.autoLogin = activity.autoLandFlag; // 自动登录标志
			SessionState.loggedIn = true; // 已经登录
			// 对 SavedLogin 相应内容进行更新
			SavedLogin.autoLogin = activity.autoLandFlag;
			SavedLogin.userName = activity.userName;
			SavedLogin.password = activity.password;

			// 保存接口返回的信息
			SessionState.adminFlag = LoginXmlHandler.result.getNote();

			// 将登录信息保存到 SharedPreferences 中
			try
			{
				// The preference keys name, pwd and autoland match the extras LandSubmitListener
				// passes; any exception while saving is swallowed, so the login still completes.
				SharedPreferences.Editor ed = activity.getSharedPreferences(
						"USER", Activity.MODE_PRIVATE).edit();
				ed.putString("name", activity.userName);
				ed.putString("pwd", activity.password);
				ed.putString("autoland", activity.autoLandFlag);
				ed.commit();
			}
			catch (Exception e) {
			}

			activity.finish(); // 关闭登录结果界面

		}
		else
		{ // 接口返回值为假时，表示登录失败
			// 获取接口返回的错误信息
			activity.message = LoginXmlHandler.result.getErrorMessage();
			// 在主线程（UI线程）中显示 Toast ，显示上面获得的错误信息
			activity.handler.post(activity.resultTask);

			ActivityCollector.startMainActivity(activity);
			// 关闭登录结果界面
			activity.finish();
		}

	}
}
