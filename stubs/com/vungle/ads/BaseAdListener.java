// Stand-in for the ad SDK's ad listener type that BaseAd.adListener holds (the callbacks the presenter
// listeners relay).
package com.vungle.ads;

public interface BaseAdListener {
	void onAdStart(BaseAd ad);

	void onAdImpression(BaseAd ad);

	void onAdClicked(BaseAd ad);

	void onAdLeftApplication(BaseAd ad);

	void onAdEnd(BaseAd ad);

	void onAdFailedToPlay(BaseAd ad, VungleError error);
}
