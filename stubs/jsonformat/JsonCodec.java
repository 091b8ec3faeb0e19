// Stand-in for a JSON format (jsonformat.JsonCodec): hands on to kotlinx-serialization-json's Json.
package jsonformat;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

public final class JsonCodec {
	public static final JsonCodec DEFAULT = new JsonCodec(Json.Default);

	public final Json json;
	public final SerializersModule module;

	public JsonCodec(Json json) {
		this.json = json;
		this.module = json.getSerializersModule();
	}

	public <T> T decode(DeserializationStrategy<T> deserializer, String text) {
		return json.decodeFromString(deserializer, text);
	}
}
