// Stand-in for a settable future (futures.SettableResult): completed once with a value or an exception.
package futures;

import java.util.concurrent.CompletableFuture;

public class SettableResult extends CompletableFuture<Object> {
	public boolean set(Object value) {
		return complete(value);
	}

	public boolean setException(Throwable error) {
		return completeExceptionally(error);
	}
}
