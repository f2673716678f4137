/*
 * Fires a bare image-capture intent with no output extra, so the camera returns only a small
 * bitmap, which the activity reads from the extra "data".
 */
package com.cyvirel.traffic.road;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 拍照按钮：打开相机，结果在请求码1下返回
 */
class RoadChoiceImgCameraClickListener implements View.OnClickListener {
	final RoadChoiceImgActivity activity;

	RoadChoiceImgCameraClickListener(RoadChoiceImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
	}
}
