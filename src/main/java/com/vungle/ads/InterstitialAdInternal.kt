/*
 * Ad internals that treat a placement as valid only when it reports itself as interstitial.
 */
package com.vungle.ads

import android.content.Context

import com.vungle.ads.internal.model.Placement

internal class InterstitialAdInternal(context: Context) : AdInternal(context) {

    override fun isValidAdTypeForPlacement(placement: Placement): Boolean {
        return placement.isInterstitial()
    }
}
