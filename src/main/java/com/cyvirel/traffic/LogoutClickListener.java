/*
 * Logs out from MainMoreActivity by resetting the shared session, then swapping the logout button
 * for the login button and hiding a layout section.
 */
package com.cyvirel.traffic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.tool.ToastUtil;

class LogoutClickListener implements View.OnClickListener {
	final MainMoreActivity activity;

	LogoutClickListener(MainMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SessionState.loggedIn = false;
		// The toast text is built before SessionState.clear, so it still names the account being
		// logged out.
		ToastUtil.show(activity, "用户" + SessionState.account + "已注销！",
				Toast.LENGTH_SHORT);
		SessionState.clear();
		activity.logoutButton.setVisibility(View.GONE);
		activity.landButton.setVisibility(View.VISIBLE);
		LinearLayout linLayout = (LinearLayout) activity
				.findViewById(R.id.lin_main_more_lukuang0);
		linLayout.setVisibility(View.GONE);
	}
}
