// Stand-in for an HTTP response body (http.ResponsePayload): its bytes, read as UTF-8 text, closed once read.
package http;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;

public class ResponsePayload implements Closeable {
	private final byte[] bytes;
	public boolean closed;

	public ResponsePayload(byte[] bytes) {
		this.bytes = bytes;
	}

	public String string() {
		if (closed)
			throw new IllegalStateException("closed");
		return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
	}

	@Override
	public void close() {
		closed = true;
	}
}
