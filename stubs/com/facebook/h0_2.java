// Stand-in for the Facebook SDK's Graph request task (com.facebook.h0_2): executes a batch's requests on
// the given executor. Each task started is kept in `started`.
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class h0_2 {
	public static final List<h0_2> started = new CopyOnWriteArrayList<>();

	public final j0_2 batch;

	public h0_2(j0_2 batch) {
		this.batch = batch;
	}

	public h0_2 executeOnExecutor(Executor executor) {
		started.add(this);
		executor.execute(() -> {
			for (g0_2 request : batch) {
				request.d();
			}
		});
		return this;
	}
}
