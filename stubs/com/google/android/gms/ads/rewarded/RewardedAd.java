// Stand-in for the Google Mobile Ads SDK: a rewarded ad. Plain: a load succeeds with responseInfo unless
// loadError is set; a show fails with showError if set, else is shown, pays paidValue (if set), earns
// rewardType/rewardAmount and is dismissed. Callbacks arrive later on the main looper, as from the SDK.
// Tests may set the statics.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public final class RewardedAd extends FullScreenAd {
	public static LoadAdError loadError;
	public static ResponseInfo responseInfo = new ResponseInfo(null, null, null);
	public static AdError showError;
	public static AdValue paidValue;
	public static String rewardType = "reward";
	public static int rewardAmount = 1;
	public static AdRequest lastRequest;

	private RewardedAd(String adUnitId, ResponseInfo info) {
		super(adUnitId, info);
	}

	public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
		lastRequest = request;
		ResponseInfo info = responseInfo;
		deliver(loadError, () -> loadCallback.onAdLoaded(new RewardedAd(adUnitId, info)), loadCallback::onAdFailedToLoad);
	}

	public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
		AdError error = showError;
		AdValue value = paidValue;
		String type = rewardType;
		int amount = rewardAmount;
		RewardItem reward = new RewardItem() {
			@Override
			public String getType() {
				return type;
			}

			@Override
			public int getAmount() {
				return amount;
			}
		};
		present(error, value, () -> rewardListener.onUserEarnedReward(reward));
	}
}
