package app.json

import http.ResponsePayload

import typeinfo.TypeDescriptor

import java.io.IOException

import jsonformat.JsonCodec

import jsonsetup.JsonCodecs

import serial.SerializerLookup

class JsonResponseConverter(
    private val kType: TypeDescriptor
) : BodyConverter<ResponsePayload, Any> {

    companion object {
        /**
         * Built once and shared by every converter instance.
         */
        private val json = JsonCodecs.create {
            ignoreUnknownKeys = true
            encodeDefaults = true
            explicitNulls = false
            coerceInputValues = true
        }
    }

    @Throws(IOException::class)
    override fun convert(responseBody: ResponsePayload?): Any? {
        // A null body yields null. The body is closed even when decoding throws.
        return responseBody?.use {
            // A null string also returns null from convert, and the body is still closed.
            val raw = it.string() ?: return null
            json.decode(SerializerLookup.forType(JsonCodec.DEFAULT.module, kType), raw)
        }
    }
}
