/*
 * Finishes the picker without setting a result, so the caller receives RESULT_CANCELED and keeps
 * its current image.
 */
package com.cyvirel.traffic.road;

import android.view.View;

/**
 * 取消按钮：不选图片，关闭页面
 */
class RoadChoiceImgCancelClickListener implements View.OnClickListener {
	final RoadChoiceImgActivity activity;

	RoadChoiceImgCancelClickListener(RoadChoiceImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
