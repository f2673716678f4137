/*
 * Shows the pressed search drawable on touch down and restores the normal one on up or cancel, so
 * a gesture taken away from the button does not leave it drawn pressed.
 */
package com.cyvirel.traffic.driver;

import android.view.MotionEvent;
import android.view.View;

import com.cyvirel.traffic.R;

class SearchTouchListener implements View.OnTouchListener {
  final PecDrivNoDabhActivity activity;

  SearchTouchListener(final PecDrivNoDabhActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(final View v, final MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      v.setBackgroundResource(R.drawable.btn_search_2);
    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      v.setBackgroundResource(R.drawable.btn_search_1);
    }
    // Returning false leaves the event to the button, so SearchClickListener still receives the
    // click.
    return false;
  }
}
