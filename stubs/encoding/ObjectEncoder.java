// Stand-in for an encoder library's object encoder: writes a value's properties with JsonObjectWriter.add(name, value).
package encoding;

import java.io.IOException;

public interface ObjectEncoder<T> {
	void encode(T value, JsonObjectWriter writer) throws IOException;
}
