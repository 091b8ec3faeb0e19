// Stand-in for kotlin ContinuationImpl (app.continuation.BaseContinuation): the completion it resumes, and
// invokeSuspend, which re-enters the suspended function.
package app.continuation;

import app.completion.Completion;

public abstract class BaseContinuation implements Completion {
	public final Completion completion;

	protected BaseContinuation(Completion completion) {
		this.completion = completion;
	}

	public abstract Object invokeSuspend(Object result);
}
