// Stand-in for a JSON format builder (jsonsetup.JsonCodecs): kotlinx-serialization-json's Json { } builder.
package jsonsetup

import jsonformat.JsonCodec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object JsonCodecs {
    @JvmStatic
    fun create(configure: JsonBuilder.() -> Unit): JsonCodec = JsonCodec(Json(builderAction = configure))
}
