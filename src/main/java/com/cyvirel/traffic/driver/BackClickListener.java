/*
 * Closes the query form when its back button is clicked, which returns to the screen that started
 * it.
 */
package com.cyvirel.traffic.driver;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final PecDrivNoDabhActivity activity;

  BackClickListener(final PecDrivNoDabhActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    this.activity.finish();
  }
}
