// Stand-in for androidx LifecycleOwner: only its type is used.
package androidx.lifecycle;

public interface LifecycleOwner {
}
