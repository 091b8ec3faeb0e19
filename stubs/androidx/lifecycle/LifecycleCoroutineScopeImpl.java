// Stand-in for androidx LifecycleCoroutineScopeImpl: the lifecycle it watches and its coroutine context.
package androidx.lifecycle;

import java.util.Map;

public class LifecycleCoroutineScopeImpl {
	public final LifecycleRegistry lifecycle;
	public final Map<Object, Object> coroutineContext;

	public LifecycleCoroutineScopeImpl(LifecycleRegistry lifecycle, Map<Object, Object> coroutineContext) {
		this.lifecycle = lifecycle;
		this.coroutineContext = coroutineContext;
	}
}
