package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.protos.MetricType

abstract class RewardedAdBase(
        context: Context,
        placementId: String,
        adConfig: AdConfig
) :
        BaseAd(context, placementId, adConfig), PlayableAd {

    override fun play(context: Context?) {
        // Counted before adInternal.play runs, so every attempt is recorded whatever its outcome.
        MetricsLogger.logMetric(
                CounterMetric(MetricType.PLAY_AD_API),
                placementId,
                creativeId,
                eventId
        )

        // log the end response to show metric mark as soon as play attempt happens
        responseToShowMetric.markEnd()
        MetricsLogger.logMetric(responseToShowMetric, placementId, creativeId, eventId)

        // log the start show to display metric mark as soon as play attempt happens
        showToDisplayMetric.markStart()

        // Uses a new listener for each play. Its onAdImpression ends the show-to-display timing
        // started above.
        adInternal.play(context, RewardedPresenterListener(this))
    }
}
