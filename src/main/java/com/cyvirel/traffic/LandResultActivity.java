/*
 * Takes the name, password and optional auto-login flag from the starting intent and runs a
 * LandResultLoginTask on a new thread. The result task and the main-thread Handler are built
 * during construction with this activity.
 */
package com.cyvirel.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class LandResultActivity extends Activity {
	String userName = "";
	String password = "";
	String autoLandFlag = "1";
	boolean flag = false;
	String message = "";

	Handler handler = new Handler();
	Runnable runnable = new LandResultLoginTask(this);
	Runnable resultTask = new LandResultToastTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.land_result);

		Intent intent = getIntent();
		userName = intent.getStringExtra("name");
		password = intent.getStringExtra("pwd");
		// A missing "autoland" extra keeps the default "1".
		if (intent.getStringExtra("autoland") == null) {
			autoLandFlag = "1";
		} else {
			autoLandFlag = intent.getStringExtra("autoland");
		}
		new Thread(runnable).start();
	}
}
