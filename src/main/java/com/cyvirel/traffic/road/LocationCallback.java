/*
 * Receives Baidu location results for RoadReleaseActivity. On location type 61 or 161 it fills the
 * address, longitude and latitude views and stops the client. Any other type increments
 * lukuangIndex, and the client is stopped once that count passes 5, that is on the sixth failed
 * result. onReceivePoi applies the same steps to POI results.
 */
package com.cyvirel.traffic.road;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationCallback implements BDLocationListener {
	final RoadReleaseActivity activity;

	public LocationCallback(RoadReleaseActivity a) {
		activity = a;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null location is ignored and does not count as a failure.
		if(location != null){
			int lukuang = location.getLocType();
			if(lukuang == 61 || lukuang == 161){//获取到自己的第一个位置
				activity.locationView.setText(location.getAddrStr());// 设置地址信息
				Double longitude = location.getLongitude();
				Double latitude = location.getLatitude();
				activity.longitudeView.setText(longitude.toString());
				activity.latitudeView.setText(latitude.toString());
				activity.locationClient.stop(); // 停止定位
			}else{//receive fail
				activity.lukuangIndex++;
			}
			
			if(activity.lukuangIndex > 5){
				activity.locationClient.stop(); // 停止定位
			}
			
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
		if(location != null){
			int lukuang = location.getLocType();
			if(lukuang == 61 || lukuang == 161){//获取到自己的第一个位置
				activity.locationView.setText(location.getAddrStr());// 设置地址信息
				Double longitude = location.getLongitude();
				Double latitude = location.getLatitude();
				activity.longitudeView.setText(longitude.toString());
				activity.latitudeView.setText(latitude.toString());
				activity.locationClient.stop(); // 停止定位
			}else{//receive fail
				activity.lukuangIndex++;
			}
			
			// This uses the same counter as onReceiveLocation, so failures from both callbacks add
			// up toward the limit.
			if(activity.lukuangIndex > 5){
				activity.locationClient.stop(); // 停止定位
			}
			
		}
	}
}
