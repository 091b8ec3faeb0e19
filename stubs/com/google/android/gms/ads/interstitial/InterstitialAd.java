// Stand-in for the Google Mobile Ads SDK: an interstitial ad. Plain: a load succeeds with responseInfo
// unless loadError is set; a show fails with showError if set, else is shown, pays paidValue (if set) and
// is dismissed. Callbacks arrive later on the main looper, as from the SDK. Tests may set the statics.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

public final class InterstitialAd extends FullScreenAd {
	public static LoadAdError loadError;
	public static ResponseInfo responseInfo = new ResponseInfo(null, null, null);
	public static AdError showError;
	public static AdValue paidValue;
	public static AdRequest lastRequest;

	private InterstitialAd(String adUnitId, ResponseInfo info) {
		super(adUnitId, info);
	}

	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
		lastRequest = request;
		ResponseInfo info = responseInfo;
		deliver(loadError, () -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId, info)), loadCallback::onAdFailedToLoad);
	}

	public void show(Activity activity) {
		AdError error = showError;
		AdValue value = paidValue;
		present(error, value, () -> {
		});
	}
}
