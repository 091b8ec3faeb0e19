// Stand-in for the ad SDK's Placement model: a placement id and whether it serves interstitials.
package com.vungle.ads.internal.model;

public class Placement {
	private final String referenceId;
	private final boolean interstitial;

	public Placement(String referenceId, boolean interstitial) {
		this.referenceId = referenceId;
		this.interstitial = interstitial;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public boolean isInterstitial() {
		return interstitial;
	}
}
