// Stand-in for the Facebook SDK's cloudbridge settings callback (the one AppEventsCAPIManager hands its Graph
// request): keeps the last Graph response it was given.
package com.facebook.appevents.cloudbridge;

import com.facebook.d0_2;
import com.facebook.k0_2;

public class CloudBridgeSettingsCallback implements d0_2 {
	public static volatile k0_2 lastResponse;

	public CloudBridgeSettingsCallback(int unused) {
	}

	@Override
	public void onCompleted(k0_2 response) {
		lastResponse = response;
	}
}
