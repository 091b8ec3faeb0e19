// Stand-in for the Vungle mediation adapter of Google Mobile Ads: its log tag and the AdError it makes of a
// Vungle error (same code and message).
package com.google.ads.mediation.vungle;

import com.google.android.gms.ads.AdError;
import com.vungle.ads.VungleError;

public class VungleMediationAdapter {
	public static final String TAG = "VungleMediationAdapter";
	public static final String VUNGLE_SDK_ERROR_DOMAIN = "com.vungle.ads";

	public static AdError getAdError(VungleError error) {
		return new AdError(error.getCode(), error.getMessage(), VUNGLE_SDK_ERROR_DOMAIN);
	}
}
