// Stand-in for the ad SDK's BaseAd: an ad for a placement with its listener, creative and event ids, the
// three timing metrics the presenter listeners mark, and the AdInternal its subclass constructs. Kotlin,
// because subclasses override constructAdInternal with an internal return type and the metrics are internal.
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.model.Placement
import com.vungle.ads.internal.protos.MetricType

abstract class BaseAd(val context: Context, val placementId: String, val adConfig: AdConfig) {
    internal val responseToShowMetric = DurationMetric(MetricType.RESPONSE_TO_SHOW_DURATION_MS)
    internal val showToDisplayMetric = DurationMetric(MetricType.SHOW_TO_DISPLAY_DURATION_MS)
    internal val displayToClickMetric = DurationMetric(MetricType.DISPLAY_TO_CLICK_DURATION_MS)
    val adInternal: AdInternal = constructAdInternal(context)
    var adListener: BaseAdListener? = null
    var creativeId: String? = null
        private set
    var eventId: String? = null
        private set

    /** Without an override, the ad takes placements that are not interstitial. */
    internal open fun constructAdInternal(context: Context): AdInternal = object : AdInternal(context) {
        override fun isValidAdTypeForPlacement(placement: Placement): Boolean = !placement.isInterstitial()
    }

    /** Loads the ad served for the placement; returns the error, or null when the ad is ready to play. */
    fun load(placement: Placement, creativeId: String?, eventId: String?): VungleError? {
        this.creativeId = creativeId
        this.eventId = eventId
        responseToShowMetric.markStart()
        return adInternal.loadAd(placement)
    }
}
