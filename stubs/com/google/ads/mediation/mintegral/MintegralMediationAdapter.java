// Stand-in for the Mintegral mediation adapter of Google Mobile Ads: its log tag.
package com.google.ads.mediation.mintegral;

public class MintegralMediationAdapter {
	public static final String TAG = "MintegralMediationAdapter";
}
