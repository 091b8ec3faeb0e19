// Stand-in for the Facebook SDK's GraphRequestAsyncTask: executes a batch's requests on the given executor.
// Each task started is kept in `started`.
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class GraphRequestAsyncTask {
	public static final List<GraphRequestAsyncTask> started = new CopyOnWriteArrayList<>();

	public final GraphRequestBatch requests;

	public GraphRequestAsyncTask(GraphRequestBatch requests) {
		this.requests = requests;
	}

	public GraphRequestAsyncTask executeOnExecutor(Executor executor) {
		started.add(this);
		executor.execute(() -> {
			for (GraphRequest request : requests) {
				request.executeAsync();
			}
		});
		return this;
	}
}
