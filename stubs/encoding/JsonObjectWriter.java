// Stand-in for an encoder library's JSON writer: writes values to the sink with gson's JsonWriter, objects
// through the configured encoders.
package encoding;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public class JsonObjectWriter {
	public final Writer output;
	private final JsonWriter json;
	private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
	private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
	private final ObjectEncoder<Object> fallbackEncoder;
	private final boolean ignoreNullValues;

	public JsonObjectWriter(Writer output, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders,
			ObjectEncoder<Object> fallbackEncoder, boolean ignoreNullValues) {
		this.output = output;
		this.json = new JsonWriter(output);
		this.objectEncoders = objectEncoders;
		this.valueEncoders = valueEncoders;
		this.fallbackEncoder = fallbackEncoder;
		this.ignoreNullValues = ignoreNullValues;
	}

	@SuppressWarnings("unchecked")
	public JsonObjectWriter add(Object value) throws IOException {
		if (value == null) {
			json.nullValue();
		} else if (value instanceof Number) {
			json.value((Number) value);
		} else if (value instanceof Boolean) {
			json.value((Boolean) value);
		} else if (value instanceof CharSequence) {
			json.value(value.toString());
		} else if (value instanceof Collection) {
			json.beginArray();
			for (Object item : (Collection<?>) value) {
				add(item);
			}
			json.endArray();
		} else if (valueEncoders.containsKey(value.getClass())) {
			((ValueEncoder<Object>) valueEncoders.get(value.getClass())).encode(value, this);
		} else {
			ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) objectEncoders.get(value.getClass());
			json.beginObject();
			(encoder != null ? encoder : fallbackEncoder).encode(value, this);
			json.endObject();
		}
		return this;
	}

	public JsonObjectWriter add(String name, Object value) throws IOException {
		if (value == null && ignoreNullValues) {
			return this;
		}
		json.name(name);
		return add(value);
	}

	public JsonObjectWriter value(String value) throws IOException {
		json.value(value);
		return this;
	}

	public void finish() throws IOException {
		json.flush();
	}
}
