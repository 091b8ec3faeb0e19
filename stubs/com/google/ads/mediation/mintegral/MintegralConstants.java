// Stand-in for the Mintegral adapter's MintegralConstants: createAdapterError makes an adapter error with
// the given code and message.
package com.google.ads.mediation.mintegral;

import com.google.android.gms.ads.AdError;

public final class MintegralConstants {
	private MintegralConstants() {
	}

	public static AdError createAdapterError(int code, String message) {
		return new AdError(code, message, "com.google.ads.mediation.mintegral");
	}
}
