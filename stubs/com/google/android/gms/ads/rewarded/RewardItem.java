// Stand-in for the Google Mobile Ads SDK: a reward (type and amount).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
	String getType();

	int getAmount();
}
