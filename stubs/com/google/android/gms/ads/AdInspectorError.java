// Stand-in for the Google Mobile Ads SDK: the error the ad inspector closes with.
package com.google.android.gms.ads;

public class AdInspectorError extends AdError {
	public AdInspectorError(int code, String message, String domain) {
		super(code, message, domain);
	}
}
