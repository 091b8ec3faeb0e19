package com.ironsource.sdk.utils.image

import android.graphics.drawable.Drawable

/**
 * Loads a drawable for a url or path; a failure is returned, not thrown.
 */
internal interface ImageLoader {
    fun loadDrawable(url: String): Result<Drawable>
}
