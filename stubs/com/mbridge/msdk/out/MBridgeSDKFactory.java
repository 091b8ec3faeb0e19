// Stand-in for the Mintegral SDK's factory: one SDK object that holds the consent status it was given.
package com.mbridge.msdk.out;

import android.content.Context;

public final class MBridgeSDKFactory {
	private static final SDK sSdk = new SDK();

	private MBridgeSDKFactory() {
	}

	public static SDK getMBridgeSDK() {
		return sSdk;
	}

	public static final class SDK {
		public Integer consentStatus;

		public void setConsentStatus(Context context, int status) {
			consentStatus = status;
		}
	}
}
