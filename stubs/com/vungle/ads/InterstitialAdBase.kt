// Stand-in for the ad SDK's interstitial ad base: a full-screen ad with interstitial internals and the
// executors taken from the service locator. Kotlin, because it overrides BaseAd's internal constructAdInternal.
package com.vungle.ads

import android.content.Context
import services.AndroidExecutors

open class InterstitialAdBase(context: Context, placementId: String, adConfig: AdConfig) :
    BaseFullscreenAd(context, placementId, adConfig) {
    val executors: Any = ServiceLocator.getInstance(context).getOrBuild(AndroidExecutors::class.java)

    override fun constructAdInternal(context: Context): AdInternal = InterstitialAdInternal(context)
}
