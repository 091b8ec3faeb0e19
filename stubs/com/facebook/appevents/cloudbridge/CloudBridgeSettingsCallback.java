// Stand-in for the Facebook SDK's cloudbridge settings callback (the one AppEventsCAPIManager hands its Graph
// request): keeps the last Graph response it was given.
package com.facebook.appevents.cloudbridge;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public class CloudBridgeSettingsCallback implements GraphRequest.Callback {
	public static volatile GraphResponse lastResponse;

	public CloudBridgeSettingsCallback(int unused) {
	}

	@Override
	public void onCompleted(GraphResponse response) {
		lastResponse = response;
	}
}
