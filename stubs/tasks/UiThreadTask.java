// Stand-in for tasks.UiThreadTask (outside code): the Runnable MurlActivityBase.setSystemUiFlags posts to
// the UI thread; kind 1 applies the given system UI flags there.
package tasks;

import at.ixrelix.murl.MurlActivityBase;

public final class UiThreadTask implements Runnable {
	private final MurlActivityBase activity;
	private final int flags;
	private final int kind;

	public UiThreadTask(MurlActivityBase activity, int flags, int kind) {
		this.activity = activity;
		this.flags = flags;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 1)
			activity.applySystemUiFlags(flags);
	}
}
