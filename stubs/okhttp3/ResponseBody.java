// Stand-in for OkHttp's ResponseBody: its bytes, read as UTF-8 text, closed once read.
package okhttp3;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;

public class ResponseBody implements Closeable {
	private final byte[] bytes;
	public boolean closed;

	public ResponseBody(byte[] bytes) {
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
