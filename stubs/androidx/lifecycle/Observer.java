// Stand-in for androidx Observer: takes each new value.
package androidx.lifecycle;

public interface Observer {
	void onChanged(Object value);
}
