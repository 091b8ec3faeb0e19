// Stand-in for androidx WorkManager's Operation (named androidx.work.x_2 by its callers): c0 is the
// in-progress state.
package androidx.work;

import state.OperationState;

public interface x_2 {
	OperationState c0 = new OperationState();
}
