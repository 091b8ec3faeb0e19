// Stand-in for an SDK task: a runnable of a kind that, when run, records its kind in the order tasks ran.
package com.applovin.impl.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a0_2 implements Runnable {
	public static final List<Integer> ran = new CopyOnWriteArrayList<>();
	private final int kind;

	public a0_2(int kind) {
		this.kind = kind;
	}

	@Override
	public void run() {
		ran.add(kind);
	}
}
