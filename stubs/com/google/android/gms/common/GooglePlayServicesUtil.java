// Stand-in for Google Play services' availability check: Play services can't be had here, and it
// says so.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		// The library checks the device.
		return ConnectionResult.SERVICE_MISSING;
	}
}
