/*
 * Resolves the VungleApi through the ServiceLocator for the held context on each invocation.
 */
package com.vungle.ads

import android.content.Context
import services.VungleApi

class VungleApiProvider(private val context: Context) : () -> VungleApi {

    override fun invoke(): VungleApi {
        return ServiceLocator.getInstance(context).getOrBuild(VungleApi::class.java)
    }
}
