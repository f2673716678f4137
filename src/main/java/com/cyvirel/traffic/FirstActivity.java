/*
 * Startup activity that resets the login fields in SessionState and clears
 * AppState.updateInfoReady. It then reads the device identifier, makes sure the base directory
 * exists, and runs a StartupTask built with this activity on a new background thread.
 */
package com.cyvirel.traffic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.cyvirel.traffic.model.AppState;
import com.cyvirel.traffic.model.PathConfig;
import com.cyvirel.traffic.model.SessionState;

import java.io.File;

public class FirstActivity extends Activity {
	Intent intent;
	String imei;
	String versionReply;
	Runnable myRunnable = new StartupTask(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first);

		//获取Intent对象
		intent = new Intent();

		SessionState.account = "";
		SessionState.password = "";
		SessionState.autoLogin = "";
		SessionState.loggedIn = false;

		AppState.updateInfoReady = false;

		// Starts as "0" and is set back to "0" if the lookup throws; a null result from
		// getDeviceId is kept as it is.
		imei = "0";
		try {
			//获取imei 
			TelephonyManager m = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
			imei = m.getDeviceId(); 
		} catch (Exception ex) {
			imei = "0"; 
		}
		System.out.println("szImei:" + imei);

		File myfile = new File(PathConfig.basePath);
		if (!myfile.exists()) {
			// mkdir creates only the final directory, not any missing parent directories.
			myfile.mkdir();
		}
		// Runs off the main thread, so the startup work does not block this screen.
		new Thread(myRunnable).start();
	}
}
