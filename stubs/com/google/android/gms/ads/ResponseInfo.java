// Stand-in for the Google Mobile Ads SDK: the response an ad was loaded from. Any part may be null.
package com.google.android.gms.ads;

public final class ResponseInfo {
	private final String responseId;
	private final String mediationAdapterClassName;
	private final AdapterResponseInfo loadedAdapterResponseInfo;

	public ResponseInfo(String responseId, String mediationAdapterClassName, AdapterResponseInfo loadedAdapterResponseInfo) {
		this.responseId = responseId;
		this.mediationAdapterClassName = mediationAdapterClassName;
		this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
	}

	public String getResponseId() {
		return responseId;
	}

	public String getMediationAdapterClassName() {
		return mediationAdapterClassName;
	}

	public AdapterResponseInfo getLoadedAdapterResponseInfo() {
		return loadedAdapterResponseInfo;
	}
}
