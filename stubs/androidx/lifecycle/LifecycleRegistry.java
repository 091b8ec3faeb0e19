// Stand-in for androidx LifecycleRegistry: its current state and the observers added with addObserver.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry {
	public Lifecycle.State currentState = Lifecycle.State.INITIALIZED;
	public final List<Object> observers = new ArrayList<>();

	public void addObserver(Object observer) {
		if (!observers.contains(observer))
			observers.add(observer);
	}
}
