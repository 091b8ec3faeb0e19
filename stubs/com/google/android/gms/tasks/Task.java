// Stand-in for Play services Tasks (com.google.android.gms.tasks.Task): a small working task. It is
// completed once with a result, an exception or a cancel; listeners and continuations run on the main
// looper (or the executor given) once it is complete.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {
	static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);

	private boolean complete;
	private boolean canceled;
	private TResult result;
	private Exception exception;
	private final List<Runnable> waiting = new ArrayList<>();

	public synchronized boolean isComplete() {
		return complete;
	}

	public synchronized boolean isSuccessful() {
		return complete && !canceled && exception == null;
	}

	public synchronized boolean isCanceled() {
		return canceled;
	}

	public synchronized TResult getResult() {
		if (!complete)
			throw new IllegalStateException("Task is not yet complete");
		if (exception != null)
			throw new RuntimeException(exception);
		// A canceled task returns null here, where Play services throws CancellationException.
		return result;
	}

	public synchronized Exception getException() {
		return exception;
	}

	/**
	 * These completion methods sit on the task itself here, while Play services completes a task
	 * only through TaskCompletionSource.
	 */
	public boolean trySetResult(TResult value) {
		return finish(value, null, false);
	}

	public boolean trySetException(Exception error) {
		return finish(null, error, false);
	}

	public boolean trySetCanceled() {
		return finish(null, null, true);
	}

	private boolean finish(TResult value, Exception error, boolean cancel) {
		List<Runnable> run;
		synchronized (this) {
			if (complete)
				return false;
			complete = true;
			result = value;
			exception = error;
			canceled = cancel;
			run = new ArrayList<>(waiting);
			waiting.clear();
		}
		for (Runnable r : run)
			r.run();
		return true;
	}

	/** Runs r on executor once complete. */
	protected void whenComplete(Executor executor, Runnable r) {
		synchronized (this) {
			if (!complete) {
				waiting.add(() -> executor.execute(r));
				return;
			}
		}
		executor.execute(r);
	}

	public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
		whenComplete(MAIN, () -> listener.onComplete(this));
		return this;
	}

	/** A listener tied to an activity is dropped once the activity is destroyed. */
	public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
		whenComplete(MAIN, () -> {
			// The activity is checked only when the listener would run, and only for destruction.
			// Play services instead removes such a listener when the activity stops.
			if (!activity.isDestroyed())
				listener.onComplete(this);
		});
		return this;
	}

	public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
		Task<R> next = new Task<>();
		whenComplete(executor, () -> {
			try {
				next.follow(continuation.then(this));
			} catch (Exception e) {
				next.trySetException(e);
			}
		});
		return next;
	}

	public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
		Task<R> next = new Task<>();
		whenComplete(executor, () -> {
			if (isCanceled())
				next.trySetCanceled();
			else if (getException() != null)
				next.trySetException(getException());
			else {
				try {
					next.follow(continuation.then(result));
				} catch (Exception e) {
					next.trySetException(e);
				}
			}
		});
		return next;
	}

	private void follow(Task<TResult> other) {
		if (other == null) {
			trySetException(new NullPointerException("Continuation returned null"));
			return;
		}
		other.whenComplete(Runnable::run, () -> {
			if (other.isCanceled())
				trySetCanceled();
			else if (other.getException() != null)
				trySetException(other.getException());
			else
				trySetResult(other.result);
		});
	}
}
