// Stand-in for kotlinx.coroutines Job: cancel cancels it; Key is the key of a context's job.
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

public interface Job {
	Key Key = new Key();

	void cancel(CancellationException cause);

	final class Key {
		private Key() {
		}
	}
}
