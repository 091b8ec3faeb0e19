// Stand-in for androidx WorkManager's SettableFuture: completed once with a value or an exception.
package androidx.work.impl.utils.futures;

import java.util.concurrent.CompletableFuture;

public class SettableFuture extends CompletableFuture<Object> {
	public boolean set(Object value) {
		return complete(value);
	}

	public boolean setException(Throwable error) {
		return completeExceptionally(error);
	}
}
