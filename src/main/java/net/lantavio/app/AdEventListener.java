/*
 * Routes Google Mobile Ads and User Messaging Platform callbacks to static AdMobControl handlers,
 * so one instance can be registered as any of five listener types. Only the paid-event callback
 * reads the index field. Every other callback ignores it and forwards its argument unchanged, or
 * forwards nothing for consent success.
 */
package net.lantavio.app;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class AdEventListener implements OnPaidEventListener, ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener, OnAdInspectorClosedListener, OnUserEarnedRewardListener {
    /**
     * Fixed at construction; zero selects interstitial revenue reporting and any other value
     * selects rewarded revenue reporting.
     */
    public final int index;

    public AdEventListener(final int index) {
        this.index = index;
    }

    @Override
    public final void onAdInspectorClosed(final AdInspectorError adInspectorError) {
        AdMobControl.onAdInspectorClosed(adInspectorError);
    }

    @Override
    public final void onConsentInfoUpdateFailure(final FormError formError) {
        AdMobControl.onConsentFormError(formError);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        AdMobControl.runRequestConsent();
    }

    @Override
    public final void onPaidEvent(final AdValue adValue) {
        // Example: an instance built with index 3, like any nonzero index, reports rewarded
        // revenue.
        if (index != 0) {
            AdMobControl.RewardedLoadCallback.reportRewardedRevenue(adValue);
        } else {
            AdMobControl.InterstitialLoadCallback.reportInterstitialRevenue(adValue);
        }
    }

    @Override
    public final void onUserEarnedReward(final RewardItem rewardItem) {
        AdMobControl.onRewardEarned(rewardItem);
    }
}
