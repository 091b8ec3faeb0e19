// Stand-in for androidx LiveData (named androidx.lifecycle.z_2 by its callers): a value with a version,
// handed to each active observer that has not seen that version; the active-observer count c runs
// f (onActive) and g (onInactive).
package androidx.lifecycle;

import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class z_2 {
	/** Marks an empty value or pending-post slot. */
	public static final Object k = new Object();

	public final Object a = new Object();
	public final Map<c0_2, y_2> b = new LinkedHashMap<>();
	public int c;
	public boolean d;
	public volatile Object e = k;
	public volatile Object f = k;
	public int g = -1;
	public boolean h;
	public boolean i;
	public final Runnable j = () -> {
		Object value;
		synchronized (a) {
			value = f;
			f = k;
		}
		i(value);
	};

	public static void a(String method) {
		if (Looper.getMainLooper().getThread() != Thread.currentThread())
			throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
	}

	private void considerNotify(y_2 observer) {
		if (!observer.d)
			return;
		if (!observer.d()) {
			observer.a(false);
			return;
		}
		if (observer.e >= g)
			return;
		observer.e = g;
		observer.c.a(e);
	}

	/** Dispatches the value to the given observer, or to all of them when it is null. */
	public void c(y_2 initiator) {
		if (h) {
			i = true;
			return;
		}
		h = true;
		do {
			i = false;
			if (initiator != null) {
				considerNotify(initiator);
				initiator = null;
			} else {
				for (y_2 observer : new ArrayList<>(b.values())) {
					considerNotify(observer);
					if (i)
						break;
				}
			}
		} while (i);
		h = false;
	}

	protected void f() {
	}

	protected void g() {
	}

	protected void i(Object value) {
		a("setValue");
		g++;
		e = value;
		c(null);
	}
}
