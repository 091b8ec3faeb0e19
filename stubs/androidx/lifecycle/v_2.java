// Stand-in for androidx LifecycleRegistry (named androidx.lifecycle.v_2 by its callers): its current state d
// and the observers added with a.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class v_2 {
	public m_2 d = m_2.INITIALIZED;
	public final List<Object> observers = new ArrayList<>();

	public void a(Object observer) {
		if (!observers.contains(observer))
			observers.add(observer);
	}
}
