/*
 * Loads an image as a Drawable from either an HTTPS URL, read through the injected connection
 * factory, or a local file path, and returns every outcome as a Result instead of throwing.
 */
package com.ironsource.sdk.utils.image

import android.graphics.drawable.Drawable
import android.webkit.URLUtil

import java.io.File
import java.io.IOException

import connection.DefaultConnectionFactory

internal class DrawableLoader(val connectionFactory: ConnectionFactory = DefaultConnectionFactory) : ImageLoader {
    override fun loadDrawable(url: String): Result<Drawable> = try {
        // Only HTTPS URLs go to the network; any other string, including a plain http URL, is
        // treated as a file path.
        when (URLUtil.isHttpsUrl(url)) {
            true -> loadFromStream(url)
            else -> {
                val file = File(url)
                if (!file.exists()) {
                    throw Exception("file does not exists")
                }

                val drawableFromFile = Drawable.createFromPath(file.path)
                if (drawableFromFile == null) {
                    throw Exception("failed to create a drawable")
                }

                Result.success(drawableFromFile)
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    @Throws(IOException::class)
    fun loadFromStream(url: String): Result<Drawable> {
        // use closes the stream even if decoding throws; the source name is the URL's last
        // segment, e.g. "a.png" for a URL ending in /img/a.png.
        val drawable = connectionFactory.getInputStream(url).use { stream ->
            Drawable.createFromStream(stream, File(url).name)
        }
        return if (drawable == null) {
            Result.failure(Exception("failed to create a drawable"))
        } else {
            Result.success(drawable)
        }
    }
}
