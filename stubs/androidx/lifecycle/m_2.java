// Stand-in for androidx Lifecycle.State (named androidx.lifecycle.m_2 by its callers), in order.
package androidx.lifecycle;

public enum m_2 {
	DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
