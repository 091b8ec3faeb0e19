// Stand-in for the Facebook SDK's background job (com.facebook.internal.y0_2), as its callers use it: kind 0
// runs the callable b on the SDK's executor, keeps its result in the holder a (field first) and opens
// the holder's latch (field second).
package com.facebook.internal;

import app.roles.MultiRole;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class y0_2 implements Callable<Object> {
	private final int kind;
	private final Object a;
	private final Object b;

	public y0_2(int kind, Object a, Object b) {
		this.kind = kind;
		this.a = a;
		this.b = b;
	}

	@Override
	public Object call() throws Exception {
		if (kind == 0) {
			MultiRole holder = (MultiRole) a;
			try {
				holder.first = ((Callable<?>) b).call();
			} finally {
				((CountDownLatch) holder.second).countDown();
			}
		}
		return null;
	}
}
