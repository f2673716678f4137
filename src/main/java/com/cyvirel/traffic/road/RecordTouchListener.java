/*
 * Ends a recording started by the long-press listener. While recordStarted is set, lifting the
 * finger stops the recorder, computes the length in whole seconds and shows it along with the play
 * button. Returning false leaves the event to the view's own handling, so the long press can still
 * be detected.
 */
package com.cyvirel.traffic.road;

import android.view.MotionEvent;
import android.view.View;

import com.cyvirel.traffic.R;

import java.util.Calendar;

class RecordTouchListener implements View.OnTouchListener {
	final RoadReleaseActivity activity;

	RecordTouchListener(RoadReleaseActivity a) {
		activity = a;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (activity.recordStarted) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				System.out.println("\u62ac\u8d77\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
				activity.recordButton
						.setBackgroundResource(R.drawable.release_recorder_1);
				activity.recorder.stopRecording(); // 结束录制
				activity.calendar = Calendar.getInstance();
				activity.endTime = activity.calendar.getTimeInMillis();
				// The millisecond difference is divided as a long integer before floor, then 1 is
				// added; e.g. 3400 ms gives 3 + 1 = 4 s, and exactly 3000 ms also gives 4 s.
				double t = java.lang.Math.floor((activity.endTime
						- activity.startTime) / 1000) + 1;
				activity.audioLength = (int) t;
				activity.recordStarted = false;
				// recording marks that an audio file exists to send, and recordStarted is cleared
				// so further touches do nothing.
				activity.recording = true;
				if (activity.audioLengthView.getVisibility() == View.GONE) {
					activity.audioLengthView.setVisibility(View.VISIBLE);
				} // end if
				if (activity.playButton.getVisibility() == View.GONE) {
					activity.playButton.setVisibility(View.VISIBLE);
				} // end if
				activity.audioLengthView.setText(activity.audioLength + "s");
				break;
			default:
				break;
			}
		}
		return false;
	}

};
