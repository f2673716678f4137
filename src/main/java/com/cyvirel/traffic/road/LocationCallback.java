package com.cyvirel.traffic.road;

import com.baidu.location.BDLocation;
import com.baidu.location.d;

/**
 * Location callback that fills address and coordinates on the first good fix and stops the client.
 */
public class LocationCallback implements d {
	final RoadReleaseActivity activity;

	public LocationCallback(RoadReleaseActivity a) {
		activity = a;
	}

	@Override
	public void a(BDLocation location) {
		if(location != null){
			int lukuang = location.e();
			// 61 and 161 are taken as a good fix; anything else counts as a miss.
			if(lukuang == 61 || lukuang == 161){//获取到自己的第一个位置
				activity.locationView.setText(location.h());// 设置地址信息
				Double longitude = location.c();
				Double latitude = location.b();
				activity.longitudeView.setText(longitude.toString());
				activity.latitudeView.setText(latitude.toString());
				activity.locationClient.c(); // 停止定位
			}else{//receive fail
				activity.lukuangIndex++;
			}
			
			// After more than five misses locating stops, leaving the fields as they were.
			if(activity.lukuangIndex > 5){
				activity.locationClient.c(); // 停止定位
			}
			
		}
	}

	/**
	 * Same handling as the other callback, so either one may bring the fix.
	 */
	@Override
	public void b(BDLocation location) {
		if(location != null){
			int lukuang = location.e();
			if(lukuang == 61 || lukuang == 161){//获取到自己的第一个位置
				activity.locationView.setText(location.h());// 设置地址信息
				Double longitude = location.c();
				Double latitude = location.b();
				activity.longitudeView.setText(longitude.toString());
				activity.latitudeView.setText(latitude.toString());
				activity.locationClient.c(); // 停止定位
			}else{//receive fail
				activity.lukuangIndex++;
			}
			
			if(activity.lukuangIndex > 5){
				activity.locationClient.c(); // 停止定位
			}
			
		}
	}
}
