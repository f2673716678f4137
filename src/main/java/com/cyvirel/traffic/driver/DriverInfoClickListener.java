/*
 * Opens the query form when the driver-info button on the entry screen is clicked, using an
 * explicit intent that carries no extras.
 */
package com.cyvirel.traffic.driver;

import android.content.Intent;
import android.view.View;

class DriverInfoClickListener implements View.OnClickListener {
  final DriverMainActivity activity;

  DriverInfoClickListener(final DriverMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    final Intent intent = new Intent();
    intent.setClass(this.activity, PecDrivNoDabhActivity.class);
    this.activity.startActivity(intent);
  }
}
