// Stand-in for the ad SDK's PresenterListener: the events of an ad being presented.
package com.vungle.ads.internal.presenter;

import com.vungle.ads.VungleError;

public interface PresenterListener {
	void onAdStart(String url);

	void onAdImpression(String url);

	void onAdClick(String url);

	void onAdLeftApplication(String url);

	void onAdRewarded(String url);

	void onAdEnd(String url);

	void onFailure(VungleError error);
}
