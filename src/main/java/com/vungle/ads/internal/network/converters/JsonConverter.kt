/*
 * Decodes an OkHttp response body into an object of the Kotlin type given at construction, using
 * kotlinx.serialization.
 */
package com.vungle.ads.internal.network.converters

import java.io.IOException

import kotlin.reflect.KType

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import okhttp3.ResponseBody

class JsonConverter(
    private val kType: KType
) : Converter<ResponseBody, Any> {

    companion object {
        /**
         * Lenient shared settings: unknown keys are ignored, omitted nulls allowed and invalid
         * input values coerced to defaults.
         */
        private val json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
            explicitNulls = false
            coerceInputValues = true
        }
    }

    @Throws(IOException::class)
    override fun convert(responseBody: ResponseBody?): Any? {
        // use closes the body after reading; a null body gives null.
        return responseBody?.use {
            val raw = it.string() ?: return null
            json.decodeFromString(Json.serializersModule.serializer(kType), raw)
        }
    }
}
