// Stand-in for androidx Observer (named androidx.lifecycle.c0_2 by its callers): takes each new value.
package androidx.lifecycle;

public interface c0_2 {
	void a(Object value);
}
