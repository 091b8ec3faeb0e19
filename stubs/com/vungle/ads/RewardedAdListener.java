// Stand-in for the ad SDK's RewardedAdListener: an ad listener that is also told of rewards.
package com.vungle.ads;

public interface RewardedAdListener extends BaseAdListener {
	void onAdRewarded(BaseAd ad);
}
