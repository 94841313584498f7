// Stand-in for Google Play services' ad request: ads are a service that can't be had here.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
