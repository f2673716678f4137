// Stand-in for the Baidu location SDK's location report: getLocType() the result code
// (61 GPS fix, 161 network fix, 62 no fix), getAddrStr() the address, getLongitude(), getLatitude().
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

	public int getLocType() {
		return locType;
	}

	public String getAddrStr() {
		return address;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}
}
