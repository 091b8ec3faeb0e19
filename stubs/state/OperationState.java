// Stand-in for androidx WorkManager's Operation.State (state.OperationState): an operation's state.
package state;

public class OperationState {
}
