package net.lantavio.app;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback for interstitials. On success it stores the ad in sAdMobControl.mInterstitialAd
 * and wires its show and paid-event callbacks.
 */
class AdMobControl$1 extends InterstitialAdLoadCallback {
    /**
     * Micros are converted to currency units, e.g. 2500 micros becomes 0.0025. Unit id and adapter
     * are read from the currently stored interstitial. Adapter is "" when no loaded adapter info
     * exists.
     */
    public static void reportInterstitialRevenue(AdValue adValue) {
        double adValueAmount = adValue.getValueMicros() / 1000000.0;
        String adValueCurrencyCode = adValue.getCurrencyCode();
        int adValuePrecisionType = adValue.getPrecisionType();
        String adUnitId = AdMobControl.sAdMobControl.mInterstitialAd.getAdUnitId();
        AdapterResponseInfo loadedAdapterResponseInfo = AdMobControl.sAdMobControl.mInterstitialAd.getResponseInfo().getLoadedAdapterResponseInfo();
        String adapter = loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceName() : "";

        AdMobControl.ReplyInterstitialAdRevenueItem(adapter, adValueCurrencyCode, adValueAmount, adValuePrecisionType, adUnitId);
    }

    public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
        AdMobControl.AdCrashlyticsKeys("load_interstitial", interstitialAd.getResponseInfo());
        AdMobControl.ReplyInterstitialAdStatus(AdMobControl.AdStatus.AD_STATUS_LOADED.mValue);
        AdMobControl.sAdMobControl.mInterstitialAd = interstitialAd;
        AdMobControl.sAdMobControl.mInterstitialAd.setImmersiveMode(true);
        // Dismissal is reported as PRESENTED, a show failure as FAILED_TO_PRESENT, and the actual
        // show as PRESENTING.
        AdMobControl.sAdMobControl.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            public void onAdDismissedFullScreenContent() {
                AdMobControl.ReplyInterstitialAdStatus(AdMobControl.AdStatus.AD_STATUS_PRESENTED.mValue);
            }

            public void onAdFailedToShowFullScreenContent(@NonNull final AdError adError) {
                AdMobControl.ReplyInterstitialAdStatus(AdMobControl.AdStatus.AD_STATUS_FAILED_TO_PRESENT.mValue);
            }

            public void onAdShowedFullScreenContent() {
                AdMobControl.ReplyInterstitialAdStatus(AdMobControl.AdStatus.AD_STATUS_PRESENTING.mValue);
            }
        });
        AdMobControl.sAdMobControl.mInterstitialAd.setOnPaidEventListener(new AdEventListener(0));
    }

    /**
     * mInterstitialAd stays null, as DoLoadInterstitialAd cleared it, so DoShowInterstitialAd
     * returns 0.
     */
    public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
        final String error = loadAdError.getMessage();
        AdMobControl.ReplyInterstitialAdStatus(AdMobControl.AdStatus.AD_STATUS_FAILED_TO_LOAD.mValue);
    }

}
