// Stand-in for the Baidu location SDK's listener (a device service, not served): both methods
// receive a location report.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
