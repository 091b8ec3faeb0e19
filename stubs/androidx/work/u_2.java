// Stand-in for androidx WorkManager's Operation.State.FAILURE (named androidx.work.u_2 by its callers): the
// cause e.
package androidx.work;

import state.OperationState;

public class u_2 extends OperationState {
	public final Throwable e;

	public u_2(Throwable e) {
		this.e = e;
	}
}
