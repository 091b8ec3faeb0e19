// Stand-in for Firebase Storage (com.google.firebase.storage.StorageTask): a task with states (1 not
// started, 2 queued, 4 running, 32 cancelling, 64 failed, 128 done, 256 cancelled) and its success,
// failure and progress listener queues, told on the main looper (or the executor given).
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class StorageTask<T> extends Task<T> implements Runnable {
	private static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);

	protected int state = 1;
	public final Queue successManager = new Queue();
	public final Queue failureManager = new Queue();
	public final Queue progressManager = new Queue();

	public final class Queue {
		private final List<Object[]> entries = new ArrayList<>();

		/** Adds listener, told on executor (main looper when null), dropped once activity is destroyed. */
		public synchronized void addListener(Activity activity, Executor executor, Object listener) {
			entries.add(new Object[] {activity, executor != null ? executor : MAIN, listener});
		}

		@SuppressWarnings("unchecked")
		void tell(Object value) {
			List<Object[]> copy;
			synchronized (this) {
				copy = new ArrayList<>(entries);
			}
			for (Object[] entry : copy) {
				Activity activity = (Activity) entry[0];
				Object listener = entry[2];
				((Executor) entry[1]).execute(() -> {
					if (activity != null && activity.isDestroyed())
						return;
					if (listener instanceof OnSuccessListener)
						((OnSuccessListener<Object>) listener).onSuccess(value);
					else if (listener instanceof OnFailureListener)
						((OnFailureListener) listener).onFailure((Exception) value);
					else
						((OnProgressListener<Object>) listener).onProgress(value);
				});
			}
		}
	}

	/** Moves to newState when allowed: queueing only from not started. */
	public synchronized boolean tryChangeState(int newState) {
		if (newState == 2 && state == 1) {
			state = 2;
			return true;
		}
		return false;
	}

	/** Requests a cancel (states 256/32) unless the task has ended. */
	public synchronized boolean tryChangeState(int[] states, boolean userRequest) {
		if (state == 64 || state == 128 || state == 256 || state == 32)
			return false;
		state = 32;
		return true;
	}

	protected void succeed(T result) {
		synchronized (this) {
			state = 128;
		}
		trySetResult(result);
		successManager.tell(result);
	}

	protected void fail(Exception error) {
		synchronized (this) {
			if (state == 32)
				state = 256;
			else
				state = 64;
		}
		if (state == 256)
			trySetCanceled();
		else
			trySetException(error);
		failureManager.tell(error);
	}
}
