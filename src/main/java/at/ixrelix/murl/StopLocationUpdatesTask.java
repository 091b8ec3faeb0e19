// The location tracker's "stop updates" runnable (kind 11). Posted to the view, so it runs on the UI
// thread.
package at.ixrelix.murl;

public final class StopLocationUpdatesTask implements Runnable
{
	public final int kind;
	public final LocationTracker tracker;

	public StopLocationUpdatesTask(final LocationTracker tracker, final int kind)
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
