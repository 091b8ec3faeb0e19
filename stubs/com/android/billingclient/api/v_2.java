// Stand-in for the Mintegral adapter's error helper (named com.android.billingclient.api.v_2 by its
// callers): b makes an adapter error with the given code and message.
package com.android.billingclient.api;

import com.google.android.gms.ads.AdError;

public final class v_2 {
	private v_2() {
	}

	public static AdError b(int code, String message) {
		return new AdError(code, message, "com.google.ads.mediation.mintegral");
	}
}
