// Stand-in for Firebase Storage (its scheduled task runnable): kind 23 runs a queued storage task.
package com.google.firebase.storage;

public final class StorageTaskRunnable implements Runnable {
	private final Object target;
	private final int kind;

	public StorageTaskRunnable(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 23)
			((Runnable) target).run();
	}
}
