// Stand-in for androidx LifecycleCoroutineScopeImpl: the lifecycle c it watches and its coroutine context.
package androidx.lifecycle;

import java.util.Map;

public class LifecycleCoroutineScopeImpl {
	public final v_2 c;
	public final Map<Object, Object> context;

	public LifecycleCoroutineScopeImpl(v_2 lifecycle, Map<Object, Object> context) {
		this.c = lifecycle;
		this.context = context;
	}
}
