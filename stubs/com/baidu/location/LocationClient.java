// Stand-in for the Baidu location client (a device service, not served). Once started it reports
// every second, on the main thread, the last fix that Android's LocationManager has (GPS first,
// then network) with the Geocoder's address, or a miss (62) while there is none, until stop() stops it.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient implements Runnable {
	final Context context;
	final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	final Handler handler = new Handler(Looper.getMainLooper());
	boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		handler.post(this);
	}

	/** Stops reporting. */
	public void stop() {
		started = false;
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		if (!started) {
			return;
		}
		BDLocation location = locate();
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
		if (started) {
			handler.postDelayed(this, 1000);
		}
	}

	BDLocation locate() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			Location fix;
			try {
				fix = manager.getLastKnownLocation(provider);
			} catch (RuntimeException e) {
				fix = null;
			}
			if (fix != null) {
				int type = LocationManager.GPS_PROVIDER.equals(provider) ? 61 : 161;
				return new BDLocation(type, fix.getLatitude(), fix.getLongitude(),
						address(fix.getLatitude(), fix.getLongitude()));
			}
		}
		return new BDLocation(62, 0, 0, "");
	}

	String address(double latitude, double longitude) {
		try {
			List<Address> found = new Geocoder(context).getFromLocation(latitude, longitude, 1);
			if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
				return found.get(0).getAddressLine(0);
			}
		} catch (Exception e) {
			// no geocoder: the fix comes without an address
		}
		return "";
	}
}
