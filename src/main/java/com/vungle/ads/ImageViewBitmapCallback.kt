/*
 * Shows a delivered bitmap in the held ImageView, with the view update posted to the UI thread.
 */
package com.vungle.ads

import android.graphics.Bitmap
import android.widget.ImageView
import com.vungle.ads.internal.util.UiThread

class ImageViewBitmapCallback(private val imageView: ImageView?) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // A null view turns the callback into a no-op.
        imageView?.let {
            UiThread.runOnUiThread {
                it.setImageBitmap(bitmap)
            }
        }
    }
}
