/*
 * Opens the report form as a plain new activity, with no extras and no result expected back.
 */
package com.cyvirel.traffic.road;

import android.content.Intent;
import android.view.View;

/**
 * 发布按钮：打开发布路况页面
 */
class RoadReleaseClickListener implements View.OnClickListener {
	final RoadMainActivity activity;

	RoadReleaseClickListener(RoadMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, RoadReleaseActivity.class));
	}
}
