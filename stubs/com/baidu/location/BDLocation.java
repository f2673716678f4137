// Stand-in for the Baidu location SDK's location report: e() the result code (61 GPS fix,
// 161 network fix, 62 no fix), h() the address, c() longitude, b() latitude.
package com.baidu.location;

public class BDLocation {
	final int locType;
	final double latitude;
	final double longitude;
	final String address;

	BDLocation(int locType, double latitude, double longitude, String address) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
	}

	public int e() {
		return locType;
	}

	public String h() {
		return address;
	}

	public double c() {
		return longitude;
	}

	public double b() {
		return latitude;
	}
}
