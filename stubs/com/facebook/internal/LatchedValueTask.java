// Stand-in for the Facebook SDK's LockOnGetVariable task, as its callers use it: kind 0 runs the callable on
// the SDK's executor, keeps its result in the holder (field first) and opens the holder's latch (field
// second).
package com.facebook.internal;

import app.roles.MultiRole;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class LatchedValueTask implements Callable<Object> {
	private final int kind;
	private final Object holder;
	private final Object callable;

	public LatchedValueTask(int kind, Object holder, Object callable) {
		this.kind = kind;
		this.holder = holder;
		this.callable = callable;
	}

	@Override
	public Object call() throws Exception {
		if (kind == 0) {
			MultiRole holder = (MultiRole) this.holder;
			try {
				holder.first = ((Callable<?>) callable).call();
			} finally {
				((CountDownLatch) holder.second).countDown();
			}
		}
		return null;
	}
}
