/*
 * Passes presenter events from a playing interstitial to the outer ad's listener, always on the UI
 * thread, and keeps the ad's state and timing metrics in step. Start, end and failure set adState
 * to PLAYING, FINISHED and ERROR before the listener is notified. An impression closes and logs
 * the show-to-display timing and opens display-to-click, which a later click closes and logs.
 */
package com.vungle.ads

import com.vungle.ads.internal.AdState
import com.vungle.ads.internal.presenter.PresenterListener
import com.vungle.ads.internal.util.UiThread

internal class InterstitialPresenterListener(private val outer: InterstitialAdBase, private val placementId: String) : PresenterListener {

    override fun onAdClick(url: String?) {
        UiThread.runOnUiThread {
            outer.adListener?.onAdClicked(outer)
        }
        outer.displayToClickMetric.markEnd()
        MetricsLogger.logMetric(
            outer.displayToClickMetric,
            placementId,
            outer.creativeId,
            outer.eventId
        )
    }

    override fun onAdEnd(url: String?) {
        // The state is written on the calling thread before the UI callback is posted, so the
        // listener already sees FINISHED.
        outer.adInternal.adState = AdState.FINISHED
        UiThread.runOnUiThread {
            outer.adListener?.onAdEnd(outer)
        }
    }

    override fun onAdImpression(url: String?) {
        UiThread.runOnUiThread {
            outer.adListener?.onAdImpression(outer)
        }
        outer.showToDisplayMetric.markEnd()
        MetricsLogger.logMetric(
            outer.showToDisplayMetric,
            placementId,
            outer.creativeId,
            outer.eventId
        )
        // The click timer starts only at the impression, so display-to-click measures from when
        // the ad became visible.
        outer.displayToClickMetric.markStart()
    }

    override fun onAdLeftApplication(url: String?) {
        UiThread.runOnUiThread {
            outer.adListener?.onAdLeftApplication(outer)
        }
    }

    override fun onAdStart(url: String?) {
        outer.adInternal.adState = AdState.PLAYING
        UiThread.runOnUiThread {
            outer.adListener?.onAdStart(outer)
        }
    }

    /**
     * The ERROR state is set before the listener hears of the failure.
     */
    override fun onFailure(error: VungleError) {
        outer.adInternal.adState = AdState.ERROR
        UiThread.runOnUiThread {
            outer.adListener?.onAdFailedToPlay(outer, error)
        }
    }

    override fun onAdRewarded(url: String?) {
        // no op
    }
}
