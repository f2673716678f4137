/*
 * Click handler that opens RoadShenHeActivity from MainMoreActivity only for a logged-in session
 * whose adminFlag equals "1"; otherwise it shows a short toast.
 */
package com.cyvirel.traffic;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.road.RoadShenHeActivity;
import com.cyvirel.traffic.tool.ToastUtil;

class AuditClickListener implements View.OnClickListener {
	final MainMoreActivity activity;

	AuditClickListener(MainMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (SessionState.loggedIn) {
			// The literal is compared first, so a null adminFlag gives the no-permission toast
			// rather than an exception.
			if ("1".equals(SessionState.adminFlag)) {
				Intent intent = new Intent();
				intent.setClass(activity, RoadShenHeActivity.class);
				activity.startActivity(intent);
			} else
				ToastUtil.show(activity, "您没有审核权限！", Toast.LENGTH_SHORT);

		} else
			ToastUtil.show(activity, "请先登录！", Toast.LENGTH_SHORT);
	}
}
