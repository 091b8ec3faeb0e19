// Stand-in for the Google Mobile Ads SDK: the outcome of MobileAds.initialize (whether mediation
// adapters were started).
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
	public final boolean mediationStarted;

	public InitializationStatus(boolean mediationStarted) {
		this.mediationStarted = mediationStarted;
	}
}
