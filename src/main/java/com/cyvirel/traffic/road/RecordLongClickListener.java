package com.cyvirel.traffic.road;

import android.view.View;

import com.cyvirel.traffic.R;

import java.util.Calendar;

/**
 * A long press starts recording, stores the start time and sets recordStarted so the touch
 * listener ends it on release.
 */
class RecordLongClickListener implements View.OnLongClickListener {
	final RoadReleaseActivity activity;
	RecordLongClickListener(RoadReleaseActivity a) {
		activity = a;
	}
	@Override
	public boolean onLongClick(View view) {
		System.out.println("\u957f\u6309\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
		activity.recordButton.setBackgroundResource(R.drawable.release_recorder_2);
		try {
			//开始录制
			activity.calendar = Calendar.getInstance();
			activity.startTime = activity.calendar.getTimeInMillis();
			activity.recorder.startRecording();//开始录制
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Set even if starting failed, so the release still runs the stop code.
		activity.recordStarted = true;
		// Returning true consumes the long press so no ordinary click follows.
		return true;
	}
}
