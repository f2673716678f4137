/*
 * Manages an edit field's default text on focus changes. On gaining focus, the field is cleared if
 * it still holds the R.string.dabh text, and its text turns black either way. On losing focus, a
 * blank field gets grey text.
 */
package com.cyvirel.traffic.driver;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.cyvirel.traffic.R;

class EditFocusListener implements View.OnFocusChangeListener {
  final PecDrivNoDabhActivity activity;

  EditFocusListener(final PecDrivNoDabhActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(final View v, final boolean hasFocus) {
    final EditText edit = (EditText) v;
    // The text is trimmed before comparing, so spaces around the default text do not stop it from
    // being cleared.
    final String str = edit.getText().toString().trim();
    final String oldStr = this.activity.getResources().getString(R.string.dabh);
    if (hasFocus) {
      if (str.equals(oldStr)) {
        edit.setText("");
        edit.setTextColor(Color.BLACK);
      } else {
        edit.setTextColor(Color.BLACK);
      }
    } else {
      // A blank field on focus loss is emptied, so the layout's grey hint shows again.
      if ("".equals(str)) {
        edit.setText("");
        // Grey is 119 in each channel, so typed text shows black and a blank field shows grey.
        edit.setTextColor(Color.rgb(119, 119, 119));
      }
    }
  }
}
