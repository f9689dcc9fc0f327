// Stand-in for the ad SDK's request, which is not on Maven Central: it only keeps the test devices
// its Builder was given.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
	public final List<String> testDevices = new ArrayList<String>();

	public static class Builder {
		private final AdRequest request = new AdRequest();

		public Builder addTestDevice(String device) {
			request.testDevices.add(device);
			return this;
		}

		public AdRequest build() {
			return request;
		}
	}
}
