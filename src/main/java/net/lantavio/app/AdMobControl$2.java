package net.lantavio.app;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Load callback for rewarded ads. It mirrors AdMobControl$1 but stores into mRewardedAd and
 * reports through the rewarded Reply* methods.
 */
class AdMobControl$2 extends RewardedAdLoadCallback {
    /**
     * 1500000 micros becomes 1.5 currency units. The unit id and adapter come from the stored
     * rewarded ad. Adapter is "" when no loaded adapter info exists.
     */
    public static void reportRewardedRevenue(AdValue adValue) {
        double adValueAmount = adValue.getValueMicros() / 1000000.0;
        String adValueCurrencyCode = adValue.getCurrencyCode();
        int adValuePrecisionType = adValue.getPrecisionType();
        String adUnitId = AdMobControl.sAdMobControl.mRewardedAd.getAdUnitId();
        AdapterResponseInfo loadedAdapterResponseInfo = AdMobControl.sAdMobControl.mRewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
        String adapter = loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceName() : "";

        AdMobControl.ReplyRewardedAdRevenueItem(adapter, adValueCurrencyCode, adValueAmount, adValuePrecisionType, adUnitId);
    }

    public void onAdLoaded(@NonNull final RewardedAd rewardedAd) {
        AdMobControl.AdCrashlyticsKeys("load_rewarded", rewardedAd.getResponseInfo());
        AdMobControl.ReplyRewardedAdStatus(AdMobControl.AdStatus.AD_STATUS_LOADED.mValue);
        AdMobControl.sAdMobControl.mRewardedAd = rewardedAd;
        AdMobControl.sAdMobControl.mRewardedAd.setImmersiveMode(true);
        // Dismissed maps to PRESENTED, failure to show maps to FAILED_TO_PRESENT, and shown maps
        // to PRESENTING.
        AdMobControl.sAdMobControl.mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            public void onAdDismissedFullScreenContent() {
                AdMobControl.ReplyRewardedAdStatus(AdMobControl.AdStatus.AD_STATUS_PRESENTED.mValue);
            }

            public void onAdFailedToShowFullScreenContent(@NonNull final AdError adError) {
                AdMobControl.ReplyRewardedAdStatus(AdMobControl.AdStatus.AD_STATUS_FAILED_TO_PRESENT.mValue);
            }

            public void onAdShowedFullScreenContent() {
                AdMobControl.ReplyRewardedAdStatus(AdMobControl.AdStatus.AD_STATUS_PRESENTING.mValue);
            }
        });
        AdMobControl.sAdMobControl.mRewardedAd.setOnPaidEventListener(new AdEventListener(1));
    }

    /**
     * mRewardedAd remains null after DoLoadRewardedAd cleared it, so show requests return 0.
     */
    public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
        final String error = loadAdError.getMessage();
        AdMobControl.ReplyRewardedAdStatus(AdMobControl.AdStatus.AD_STATUS_FAILED_TO_LOAD.mValue);
    }

}
