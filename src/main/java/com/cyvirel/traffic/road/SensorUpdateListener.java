/*
 * Stores the first value of each sensor reading as azimuth and calls updateDirection to recompute
 * the shown direction; accuracy changes are ignored.
 */
package com.cyvirel.traffic.road;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SensorUpdateListener implements SensorEventListener {
	final RoadReleaseActivity activity;
	SensorUpdateListener(RoadReleaseActivity activity1) {
		activity = activity1;
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		activity.azimuth = event.values[0];
		activity.updateDirection();
	}
}
