/*
 * Runs one static AdMob or Facebook action, picked by an integer code fixed at construction,
 * wrapped as a Runnable.
 */
package net.lantavio.app;

public final class ControlRunnable implements Runnable {
    public final int index;

    public ControlRunnable(final int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0 -> AdMobControl.runLoadRewardedAd();
            case 1 -> AdMobControl.runShowInterstitialAd();
            case 2 -> AdMobControl.runShowRewardedAd();
            case 3 -> AdMobControl.runShowAdInspector();
            case 4 -> AdMobControl.runLoadInterstitialAd();
            // Every code outside 0 to 4, negatives included, initializes the Facebook SDK.
            default -> FacebookControl.sFacebookControl.initializeFacebookSdk();
        }
    }
}
