/*
 * Runs as a suspend lambda in a coroutine scope and registers the lifecycle scope as an observer
 * of its lifecycle, or cancels the scope's Job if the lifecycle is below INITIALIZED. invoke
 * builds a fresh instance through create, binds the scope argument to it, and runs invokeSuspend
 * at once with Unit.
 */
package androidx.lifecycle;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class LifecycleCoroutineScopeRegistration extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object coroutineScope;
    public final LifecycleCoroutineScopeImpl lifecycleScope;

    public LifecycleCoroutineScopeRegistration(LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl, Continuation continuation) {
        super(2, continuation);
        this.lifecycleScope = lifecycleCoroutineScopeImpl;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LifecycleCoroutineScopeRegistration coroutine = new LifecycleCoroutineScopeRegistration(this.lifecycleScope, continuation);
        // The scope is kept untyped here; invokeSuspend casts it to CoroutineScope to reach its
        // Job.
        coroutine.coroutineScope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LifecycleCoroutineScopeRegistration) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries a failure; invoke passes Unit, which does not.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.coroutineScope;
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = this.lifecycleScope;
        // compareTo follows the State enum order, so every state from INITIALIZED upward registers
        // the observer; only DESTROYED falls below and cancels.
        if (lifecycleCoroutineScopeImpl.lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
            lifecycleCoroutineScopeImpl.lifecycle.addObserver(lifecycleCoroutineScopeImpl);
        } else {
            Job job = (Job) coroutineScope.getCoroutineContext().get(Job.Key);
            // A context without a Job leaves nothing to cancel.
            if (job != null) {
                job.cancel(null);
            }
        }
        return Unit.INSTANCE;
    }
}
