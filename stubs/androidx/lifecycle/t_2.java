// Stand-in for androidx LifecycleOwner (named androidx.lifecycle.t_2 by its callers): only its type is used.
package androidx.lifecycle;

public interface t_2 {
}
