// Stand-in for the Vungle interstitial adapter of Google Mobile Ads: holds the mediation listener that ad
// events are relayed to (listenerOf reads it).
package com.vungle.mediation;

import com.google.android.gms.ads.AdError;

public class VungleInterstitialAdapter {
	/** The mediation interstitial listener the adapter was given. */
	public interface Listener {
		void onAdLoaded(VungleInterstitialAdapter adapter);

		void onAdFailedToLoad(VungleInterstitialAdapter adapter, AdError error);

		void onAdOpened(VungleInterstitialAdapter adapter);

		void onAdClicked(VungleInterstitialAdapter adapter);

		void onAdLeftApplication(VungleInterstitialAdapter adapter);

		void onAdClosed(VungleInterstitialAdapter adapter);
	}

	private Listener listener;

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public static Listener listenerOf(VungleInterstitialAdapter adapter) {
		return adapter.listener;
	}
}
