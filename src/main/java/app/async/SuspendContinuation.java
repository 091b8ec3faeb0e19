/*
 * Holds the saved state of one SuspendingFunction call while it is suspended. When resumed, it
 * stores the delivered result and re-enters the function through the static resume method, passing
 * itself as the continuation.
 */
package app.async;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final SuspendingFunction outer;

    public CoroutineContext context;

    public Object result;
    public SuspendingFunction state;
    public String tag;

    public LinkedHashMap savedValues;
    public int suspendFlags;

    public SuspendContinuation(SuspendingFunction outer,
        Continuation completion
    ) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the function.
        suspendFlags |= Integer.MIN_VALUE;
        return SuspendingFunction.resume(outer, null, this);
    }
}
