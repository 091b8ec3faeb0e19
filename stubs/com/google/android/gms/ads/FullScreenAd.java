// Stand-in for the Google Mobile Ads SDK: what its interstitial and rewarded ads share. Plain: a load
// fails with the given error if set, else is loaded; a show fails with the given error if set, else is
// shown, pays the given value (if set), runs the ad's own step (a reward) and is dismissed. Callbacks
// arrive later on the main looper, as from the SDK.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public abstract class FullScreenAd {
	private final String adUnitId;
	private final ResponseInfo info;
	private FullScreenContentCallback callback;
	private OnPaidEventListener paidListener;
	public boolean immersiveMode;

	protected FullScreenAd(String adUnitId, ResponseInfo info) {
		this.adUnitId = adUnitId;
		this.info = info;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public ResponseInfo getResponseInfo() {
		return info;
	}

	public void setImmersiveMode(boolean immersiveMode) {
		this.immersiveMode = immersiveMode;
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void setOnPaidEventListener(OnPaidEventListener listener) {
		paidListener = listener;
	}

	protected static void deliver(LoadAdError error, Runnable loaded, Consumer<LoadAdError> failed) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (error != null) {
				failed.accept(error);
			} else {
				loaded.run();
			}
		});
	}

	protected void present(AdError error, AdValue value, Runnable shown) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (error != null) {
				if (callback != null) callback.onAdFailedToShowFullScreenContent(error);
				return;
			}
			if (callback != null) callback.onAdShowedFullScreenContent();
			if (value != null && paidListener != null) paidListener.onPaidEvent(value);
			shown.run();
			if (callback != null) callback.onAdDismissedFullScreenContent();
		});
	}
}
