/*
 * Opens the system camera to capture an image for the owning PhotoActivity.
 */
package com.cyvirel.traffic.road;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PhotoCameraClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoCameraClickListener(PhotoActivity owner) {
		this.activity = owner;
	}

	public void onClick(View v) {
		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Request code 1 identifies this capture when its result comes back to the activity.
		activity.startActivityForResult(camera, 1);
	}
}
