// Stand-in for androidx Lifecycle: its State values, in order.
package androidx.lifecycle;

public abstract class Lifecycle {
	public enum State {
		DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
	}
}
