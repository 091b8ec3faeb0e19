// Stand-in for androidx WorkManager's Operation.State.SUCCESS (named androidx.work.w_2 by its callers).
package androidx.work;

import state.OperationState;

public class w_2 extends OperationState {
}
