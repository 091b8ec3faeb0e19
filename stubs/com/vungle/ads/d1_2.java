// Stand-in for the ad SDK's full ad listener: the BaseAdListener callbacks plus the load results.
package com.vungle.ads;

public interface d1_2 extends BaseAdListener {
	void onAdLoaded(BaseAd ad);

	void onAdFailedToLoad(BaseAd ad, VungleError error);
}
