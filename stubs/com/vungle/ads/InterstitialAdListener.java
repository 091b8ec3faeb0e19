// Stand-in for the ad SDK's InterstitialAdListener: the BaseAdListener callbacks plus the load results.
package com.vungle.ads;

public interface InterstitialAdListener extends BaseAdListener {
	void onAdLoaded(BaseAd ad);

	void onAdFailedToLoad(BaseAd ad, VungleError error);
}
