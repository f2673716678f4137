/*
 * Swaps the driver-info button's background to the pressed drawable on touch down and back to the
 * normal one on touch up.
 */
package com.cyvirel.traffic.driver;

import android.view.MotionEvent;
import android.view.View;

import com.cyvirel.traffic.R;

class DriverInfoTouchListener implements View.OnTouchListener {
  final DriverMainActivity activity;

  DriverInfoTouchListener(final DriverMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(final View v, final MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      v.setBackgroundResource(R.drawable.peccancy_driverinfo_2);
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      v.setBackgroundResource(R.drawable.peccancy_driverinfo_1);
    }
    // Returning false leaves the event unconsumed, so the button's click listener still receives
    // the click.
    return false;
  }
}
