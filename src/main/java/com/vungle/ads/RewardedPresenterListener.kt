/*
 * Passes presenter events from a playing rewarded ad to the outer ad's listener, each on the UI
 * thread. Unlike the interstitial listener, it never changes adState. Timing follows play():
 * play() starts show-to-display, an impression ends and logs it and starts display-to-click, and a
 * click ends and logs that.
 */
package com.vungle.ads

import com.vungle.ads.internal.presenter.PresenterListener
import com.vungle.ads.internal.util.UiThread

internal class RewardedPresenterListener(private val outer: RewardedAdBase) : PresenterListener {

    override fun onAdClick(url: String?) {
        UiThread.runOnUiThread {
            outer.adListener?.onAdClicked(outer)
        }
        // This measures the time from the impression to this click, tagged with the ad's
        // placement, creative and event ids.
        outer.displayToClickMetric.markEnd()
        MetricsLogger.logMetric(
                outer.displayToClickMetric,
                outer.placementId,
                outer.creativeId,
                outer.eventId
        )
    }

    override fun onAdEnd(url: String?) {
        UiThread.runOnUiThread {
            outer.adListener?.onAdEnd(outer)
        }
    }

    override fun onAdImpression(url: String?) {
        UiThread.runOnUiThread {
            outer.adListener?.onAdImpression(outer)
        }
        // This closes the timer that play() opened at the play attempt.
        outer.showToDisplayMetric.markEnd()
        MetricsLogger.logMetric(
                outer.showToDisplayMetric,
                outer.placementId,
                outer.creativeId,
                outer.eventId
        )
        // A click is only timed from this point, so a click must follow an impression for the
        // metric to make sense.
        outer.displayToClickMetric.markStart()
    }

    override fun onAdLeftApplication(url: String?) {
        UiThread.runOnUiThread {
            outer.adListener?.onAdLeftApplication(outer)
        }
    }

    override fun onAdRewarded(url: String?) {
        // only listeners that handle rewards are notified
        UiThread.runOnUiThread {
            (outer.adListener as? RewardedAdListener)?.onAdRewarded(outer)
        }
    }

    override fun onAdStart(url: String?) {
        UiThread.runOnUiThread {
            outer.adListener?.onAdStart(outer)
        }
    }

    override fun onFailure(error: VungleError) {
        UiThread.runOnUiThread {
            outer.adListener?.onAdFailedToPlay(outer, error)
        }
    }

}
