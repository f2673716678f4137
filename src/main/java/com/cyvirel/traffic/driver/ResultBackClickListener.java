/*
 * Closes the result screen when its back button is clicked; the query form that started it is
 * still on the back stack.
 */
package com.cyvirel.traffic.driver;

import android.view.View;

class ResultBackClickListener implements View.OnClickListener {
  final PecDrivNoDabhResultActivity activity;

  ResultBackClickListener(final PecDrivNoDabhResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    this.activity.finish();
  }
}
