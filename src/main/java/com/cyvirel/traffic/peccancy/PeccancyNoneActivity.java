/*
 * Page with no layout or behaviour: onCreate only calls super, so the window stays empty.
 */
package com.cyvirel.traffic.peccancy;

import android.app.Activity;
import android.os.Bundle;

public class PeccancyNoneActivity extends Activity {


	@Override
	protected void onCreate(Bundle s) {
		super.onCreate(s);
		
	}
}
