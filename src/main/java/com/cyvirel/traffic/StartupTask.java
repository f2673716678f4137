/*
 * Startup work for FirstActivity, run as a Runnable. It records the installed version in AppState,
 * asks the app service for the latest version, and loads saved login details from the USER
 * preferences. It then routes to LandResultActivity for auto-login or to MainActivity, and
 * finishes FirstActivity. The version results and saved credentials go into static fields on
 * AppState and SavedLogin for later screens.
 */
package com.cyvirel.traffic;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.cyvirel.traffic.model.AppState;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SavedLogin;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.VersionXmlHandler;
import org.ksoap2.serialization.SoapObject;

class StartupTask implements Runnable {
	final FirstActivity activity;

	StartupTask(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		String version = "";
		int versionid = 0;
		// If the package lookup fails, the version code stays 0 and the version name stays empty.
		try {
			versionid = activity.getPackageManager().getPackageInfo(
					"com.cyvirel.traffic", 0).versionCode;
			version = activity.getPackageManager().getPackageInfo(
					"com.cyvirel.traffic", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		AppState.versionCode = versionid;
		AppState.versionName = version;
		System.out.println(AppState.versionCode);
		String baseUrl = ServiceUrls.baseUrl;
		String method = ServiceUrls.checkAppVersionMethod;
		String serviceUrl = ServiceUrls.appServiceUrl;
		String url = ServiceUrls.checkAppVersionUrl;
		SoapObject request = new SoapObject(baseUrl, method);
		request.addProperty("keyNo", "yxAppClient");
		request.addProperty("versionNo", "1");
		request.addProperty("phoneIMEI", activity.imei);
		System.out.println(method);
		System.out.println("szImei_run2-->" + activity.imei);

		// The raw reply is kept on the activity and also parsed; the parse fills the static fields
		// on VersionXmlHandler that are read below.
		activity.versionReply = ApiClient.sendRequest(serviceUrl, url, request);
		System.out.println("version--> " + activity.versionReply);
		ResponseParser.parse(activity.versionReply, new VersionXmlHandler());

		try {
			// Update info is stored only for a "true" status with a non-empty code; a code that is
			// not an integer, or any other exception here, leaves updateInfoReady false.
			if (VersionXmlHandler.result.getStatus().equals("true")
					&& VersionXmlHandler.versionInfo.getCode() != null
					&& !VersionXmlHandler.versionInfo.getCode().equals("")) {
				AppState.latestVersionCode = Integer
						.parseInt(VersionXmlHandler.versionInfo.getCode()); // 版本号
																			// (int)
				AppState.latestVersionName = VersionXmlHandler.versionInfo.getName();
				AppState.downloadUrl = VersionXmlHandler.versionInfo.getDownloadUrl();
				AppState.updateInfoReady = true;
			}
		} catch (Exception e) {
			AppState.updateInfoReady = false;
		}
		System.out.println("读取xml");

		// 判断是否登陆过

		SharedPreferences sp = activity.getSharedPreferences("USER", 0);
		if (sp != null) {
			String text = sp.getString("name", "");
			// Empty stored values are skipped, so a SavedLogin field keeps its earlier value when
			// the preference is missing.
			if (!"".equals(text))
				SavedLogin.userName = text;

			text = sp.getString("pwd", "");
			if (!"".equals(text))
				SavedLogin.password = text;
			text = sp.getString("autoland", "");
			if (!"".equals(text))
				SavedLogin.autoLogin = text;
		}

		// 自动登陆
		boolean islogined = false;
		// Only the exact string "1" triggers auto-login; the saved name, password and flag are
		// then forwarded as extras.
		if (SavedLogin.autoLogin != null && SavedLogin.autoLogin.equals("1")) {
			islogined = true;
		}
		if (islogined) {
			activity.intent.setClass(activity,
					LandResultActivity.class);
			activity.intent.putExtra("name", SavedLogin.userName);
			activity.intent.putExtra("pwd", SavedLogin.password);
			activity.intent.putExtra("autoland", SavedLogin.autoLogin);
			activity.startActivity(activity.intent);
		} else {

			activity.intent.setClass(activity,
					MainActivity.class);
			activity.startActivity(activity.intent);
		}
		// 启动界面完成任务后关闭，不留在主界面之下（退出时主界面即最后一个界面）
		activity.finish();

	}
}
