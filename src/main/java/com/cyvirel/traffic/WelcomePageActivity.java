/*
 * Splash screen that, after three seconds, moves on to either the guide pages or FirstActivity and
 * then finishes itself. scheduleNext reads the isFirstIn flag from the private first_pref
 * preferences, with a default of true, and posts a delayed go_guide or go_home message to a
 * WelcomeHandler built with this activity.
 */
package com.cyvirel.traffic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;

public class WelcomePageActivity extends Activity {
	boolean isFirstIn = false;
	private Handler handler = new WelcomeHandler(this);
	
	private void scheduleNext(){
		SharedPreferences preferences = getSharedPreferences("first_pref",  
                Context.MODE_PRIVATE);  
		
        // With no stored value the default true is used, so the guide message is sent.
        isFirstIn = preferences.getBoolean("isFirstIn", true);  
        if (!isFirstIn) {
            handler.sendEmptyMessageDelayed(go_home, 3000);  
        } else {  
        	handler.sendEmptyMessageDelayed(go_guide, 3000);  
        }
	}
	
	/**
	 * Message codes used both to schedule and to cancel the delayed switch.
	 */
	final static int go_home = 1000;  
    final static int go_guide = 1001;  
  
    final void startFirstActivity() {  
        Intent intent = new Intent(this, FirstActivity.class);  
        // REORDER_TO_FRONT brings an existing FirstActivity instance forward instead of stacking a
        // new one; finish then removes the splash from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);  
        startActivity(intent);  
        finish();  
    }  
  
    final void startGuidePage() {  
        Intent intent = new Intent(this, GuidePageActivity.class);  
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);  
        startActivity(intent);  
        finish();  
    }  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_page);
		
		scheduleNext();
	}

	@Override
	protected void onDestroy() {
		// 闪屏关闭（如按返回键）后不再打开下一界面
		handler.removeMessages(go_home);
		handler.removeMessages(go_guide);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}
