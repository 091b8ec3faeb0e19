// Stand-in for an encoder library's value encoder: writes a value as one JSON value with JsonObjectWriter.value.
package encoding;

import java.io.IOException;

public interface ValueEncoder<T> {
	void encode(T value, JsonObjectWriter writer) throws IOException;
}
