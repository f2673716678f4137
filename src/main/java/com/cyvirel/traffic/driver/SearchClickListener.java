/*
 * Checks the query form when the search button is clicked, then opens the result screen or shows a
 * toast. The driving number is checked first, so when both fields are empty only its message
 * appears.
 */
package com.cyvirel.traffic.driver;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyvirel.traffic.tool.ToastUtil;

class SearchClickListener implements View.OnClickListener {
  final PecDrivNoDabhActivity activity;

  SearchClickListener(final PecDrivNoDabhActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    this.activity.drivingNo = this.activity.getDrivingNo();
    this.activity.archiveNo = this.activity.getArchiveNo();
    boolean valid = true;
    // The check compares against the empty string, so whitespace-only input counts as filled.
    if (this.activity.drivingNo.equals("")) {
      this.activity.message = "请输入驾驶证号";
      valid = false;
    } else if (this.activity.archiveNo.equals("")) {
      this.activity.message = "请输入档案号";
      valid = false;
    }
    if (valid) {
      // Reuses the form's own starting intent and retargets it with setClass, so any extras it
      // already held travel to the result screen along with jszh and dabh.
      final Intent intent = this.activity.getIntent();
      intent.putExtra("jszh", this.activity.drivingNo);
      intent.putExtra("dabh", this.activity.archiveNo);
      intent.setClass(this.activity, PecDrivNoDabhResultActivity.class);

      this.activity.startActivity(intent);
    } else {
      ToastUtil.show(this.activity, this.activity.message, Toast.LENGTH_SHORT);
    }
  }
}
