// Stand-in for the suspending function SuspendContinuation belongs to (app.async.SuspendingFunction): resume
// re-enters the function with its argument and continuation.
package app.async;

public abstract class SuspendingFunction {
	protected abstract Object run(Object argument, SuspendContinuation continuation);

	public static Object resume(SuspendingFunction function, Object argument, SuspendContinuation continuation) {
		return function.run(argument, continuation);
	}
}
