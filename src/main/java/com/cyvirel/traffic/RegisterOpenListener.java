/*
 * Click handler on MainMoreActivity that opens RegisterActivity through an explicit intent,
 * leaving MainMoreActivity on the back stack.
 */
package com.cyvirel.traffic;

import android.content.Intent;
import android.view.View;

class RegisterOpenListener implements View.OnClickListener {
	final MainMoreActivity activity;

	RegisterOpenListener(MainMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, RegisterActivity.class);
		activity.startActivity(intent);
	}
}
