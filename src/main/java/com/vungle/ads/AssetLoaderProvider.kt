/*
 * Hands out a new AssetLoader built from the held context each time it is invoked.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.AssetLoader

class AssetLoaderProvider (private val context: Context) : () -> AssetLoader {

    override fun invoke(): AssetLoader {
        return AssetLoader(context)
    }

}
