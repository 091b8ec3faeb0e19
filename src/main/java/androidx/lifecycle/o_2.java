package androidx.lifecycle;

import kb.n1_2;
import kb.o1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class o_2 extends ua.i_2 implements Function2 {
    public Object c;
    public final LifecycleCoroutineScopeImpl d;

    public o_2(LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl, sa.c_2 continuation) {
        super(2, continuation);
        this.d = lifecycleCoroutineScopeImpl;
    }

    @Override
    public final sa.c_2 create(Object obj, sa.c_2 continuation) {
        o_2 coroutine = new o_2(this.d, continuation);
        // The scope argument is kept so invokeSuspend can read its context.
        coroutine.c = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((o_2) create(scope, (sa.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        w7.g_2.s0(obj);
        kb.h0_2 coroutineScope = (kb.h0_2) this.c;
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = this.d;
        // The scope registers itself as an observer only if the state is at or above INITIALIZED;
        // otherwise the job in the coroutine's context is cancelled.
        if (((v_2) lifecycleCoroutineScopeImpl.c).d.compareTo(m_2.INITIALIZED) >= 0) {
            lifecycleCoroutineScopeImpl.c.a(lifecycleCoroutineScopeImpl);
        } else {
            // A context with no job is left untouched.
            o1_2 job = (o1_2) coroutineScope.o().get(n1_2.c);
            if (job != null) {
                job.a(null);
            }
        }
        return Unit.INSTANCE;
    }
}
