/*
 * Public interstitial ad that reuses the fullscreen base class and only supplies an
 * InterstitialAdInternal as its internal implementation.
 */
package com.vungle.ads

import android.content.Context

/**
 * Interstitial ad.
 */
public class InterstitialAd(
    context: Context,
    placementId: String,
    adConfig: AdConfig = AdConfig()
) : BaseFullscreenAd(context, placementId, adConfig) {

    override fun constructAdInternal(context: Context): InterstitialAdInternal {
        return InterstitialAdInternal(context)
    }
}
