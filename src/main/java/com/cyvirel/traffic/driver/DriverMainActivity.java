/*
 * Entry screen for driver functions: it inflates its layout and wires one image button to open the
 * query form on click and to swap its background on touch.
 */
package com.cyvirel.traffic.driver;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

import com.cyvirel.traffic.R;

/**
 * 驾驶人功能入口.
 */
public class DriverMainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.driver_main);
    
    final ImageButton queryDriverButton = (ImageButton) findViewById(R.id.imgbtn_peccancy_main_driverinfo);
    // Both listeners sit on the same button, and the touch listener returns false, so clicks still
    // get through.
    queryDriverButton.setOnClickListener(new DriverInfoClickListener(this));
    queryDriverButton.setOnTouchListener(new DriverInfoTouchListener(this));
  }
}
