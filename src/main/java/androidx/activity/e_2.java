// The location tracker's "stop updates" runnable (kind 11), kept under the name its caller uses:
// the project's own logic, not a library class. Posted to the view, so it runs on the UI thread.
package androidx.activity;

import at.ixrelix.murl.LocationTracker;

public final class e_2 implements Runnable
{
	public final int kind;
	public final LocationTracker tracker;

	public e_2(final LocationTracker tracker, final int kind)
	{
		this.kind = kind;
		this.tracker = tracker;
	}

	@Override
	public final void run()
	{
		if (this.kind == 11 && this.tracker.locationManager != null)
			this.tracker.locationManager.removeUpdates(this.tracker);
	}
}
