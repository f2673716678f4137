/*
 * Asks any app that can supply image content; the chosen item's URI comes back and is decoded
 * through the content resolver.
 */
package com.cyvirel.traffic.road;

import android.content.Intent;
import android.view.View;

/**
 * 相册按钮：选一张图片，结果在请求码2下返回
 */
class RoadChoiceImgPicturesClickListener implements View.OnClickListener {
	final RoadChoiceImgActivity activity;

	RoadChoiceImgPicturesClickListener(RoadChoiceImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 2);
	}
}
