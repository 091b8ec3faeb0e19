// Stand-in for kotlin SuspendLambda (named ua.i_2 by its callers): its arity and completion; create makes
// a copy bound to its argument, invokeSuspend runs it.
package ua;

import sa.c_2;

public abstract class i_2 implements c_2 {
	public final int arity;
	public final c_2 completion;

	public i_2(int arity, c_2 completion) {
		this.arity = arity;
		this.completion = completion;
	}

	public abstract c_2 create(Object value, c_2 completion);

	public abstract Object invokeSuspend(Object result);
}
