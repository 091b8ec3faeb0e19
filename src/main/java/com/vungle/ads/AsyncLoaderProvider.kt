/*
 * Returns the shared AsyncLoader instance, initialised with the outer ad's IO executor on every
 * call.
 */
package com.vungle.ads

import com.vungle.ads.internal.util.AsyncLoader
import services.AndroidExecutors

class AsyncLoaderProvider(private val outer: InterstitialAdBase) : () -> AsyncLoader {

    override fun invoke(): AsyncLoader {
        val loader = AsyncLoader.getInstance()
        // The ad's executors must be AndroidExecutors, or this cast throws ClassCastException.
        loader.init((outer.executors as AndroidExecutors).ioExecutor)
        return loader
    }
}
