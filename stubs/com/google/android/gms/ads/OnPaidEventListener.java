// Stand-in for the Google Mobile Ads SDK: told the value of each paid event of an ad.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
	void onPaidEvent(AdValue adValue);
}
