// Stand-in for the Google Mobile Ads SDK: the response of the adapter that served an ad.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
	private final String adSourceName;

	public AdapterResponseInfo(String adSourceName) {
		this.adSourceName = adSourceName;
	}

	public String getAdSourceName() {
		return adSourceName;
	}
}
