// The location tracker's "request updates" runnable (kind 13). Posted to the view, so it runs on the
// UI thread, whose looper then delivers the fixes.
package at.ixrelix.murl;

public final class RequestLocationUpdatesTask implements Runnable
{
	public final int kind;
	public final LocationTracker tracker;
	public final String provider;

	public RequestLocationUpdatesTask(final int kind, final LocationTracker tracker, final String provider)
	{
		this.kind = kind;
		this.tracker = tracker;
		this.provider = provider;
	}

	@Override
	public final void run()
	{
		if (this.kind != 13 || this.tracker.locationManager == null)
			return;
		// Without location permission the request throws SecurityException and the provider
		// sends nothing, as in the tracker's constructor.
		try
		{
			this.tracker.locationManager.requestLocationUpdates(this.provider, 0, this.tracker.minDistance, this.tracker);
		}
		catch (final SecurityException exception)
		{
			exception.getMessage();
		}
	}
}
