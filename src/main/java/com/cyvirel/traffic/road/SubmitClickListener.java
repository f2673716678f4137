/*
 * Copies the form's text, spinner selection, direction and location into RoadReleaseActivity. It
 * rejects a submission with nothing to send; otherwise it starts the first upload or publish step
 * on a new thread.
 */
package com.cyvirel.traffic.road;

import android.view.View;
import android.widget.Toast;

import com.cyvirel.traffic.tool.ToastUtil;

class SubmitClickListener implements View.OnClickListener {
	final RoadReleaseActivity activity;
	SubmitClickListener(RoadReleaseActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View view) {
		activity.broadcastInfo = activity.contentEdit.getText().toString().trim();
		// The broadcast type is the selected item id turned into a string, e.g. id 2 becomes "2".
		activity.broadcastType = activity.lukuangSpinner.getSelectedItemId() + "";
		activity.directionText = activity.directionView.getText().toString();
		activity.address = activity.locationView.getText().toString();
		activity.latitudeText = activity.latitudeView.getText().toString();
		activity.longitudeText = activity.longitudeView.getText().toString();
		boolean flag = true;
		if (!activity.useLocation && !activity.useDirection && !activity.imageSaved
				&& !activity.recording && "".equals(activity.broadcastInfo)) {
			activity.message = "您未输入任何信息";
			flag = false;
		}
		if (flag) {
			// Only the first applicable step starts here: photoTask when an image is saved,
			// whatever else is set, then recordTask, then publishTask.
			if (activity.imageSaved) {
				Thread thread = new Thread(activity.photoTask);
				thread.start();
			} else {
				if (activity.recording) {
					Thread thread = new Thread(activity.recordTask);
					thread.start();
				} else {
					Thread thread = new Thread(activity.publishTask);
					thread.start();
				}
			}
		} else {
			ToastUtil.show(activity, activity.message, Toast.LENGTH_SHORT);
		}
	}
}
