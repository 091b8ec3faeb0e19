// Stand-in for the tasks the Facebook SDK's app-events features run when they start (kind 6 for
// MetadataIndexer, 12 for ModelManager): when run, records its kind in the order tasks ran.
package com.facebook.appevents;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeatureStartTask implements Runnable {
	public static final List<Integer> ran = new CopyOnWriteArrayList<>();
	private final int kind;

	public FeatureStartTask(int kind) {
		this.kind = kind;
	}

	@Override
	public void run() {
		ran.add(kind);
	}
}
