package at.ixrelix.murl;

import android.content.Context;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps one ViewState entry per location provider and forwards accepted fixes to the native side.
 * Entries reuse ViewState fields: x, y and scale hold latitude, longitude and altitude, width
 * holds speed, height holds accuracy, and index holds the last provider status.
 */
public final class LocationTracker implements LocationListener
{
	public final MurlGLView view;
	public final LocationManager locationManager;
	public final ArrayList providers;
	public int providerCount;

	public float minDistance;
	public int lastStatus;

	public double latitude, longitude, altitude;
	public float speed, accuracy;
	public long time;
	public GeomagneticField geomagneticField;
	
	public LocationTracker(final Context context, final MurlGLView view)
	{
		this.view = view;
		this.minDistance = 0.0f;
		this.lastStatus = -1;
		
		this.providers = new ArrayList();
		this.providerCount = 0;

		this.latitude = 0.0;
		this.longitude = 0.0;
		this.altitude = 0.0;
		this.speed = 0.0f;
		// A negative accuracy means no fix has been taken over yet, so onLocationChanged accepts
		// the first fix without a distance check.
		this.accuracy = -1.0f;
		this.time = 0;
		
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Without a location service no entries are created, providerCount stays 0 and every loop
		// over the providers does nothing.
		if (this.locationManager == null)
			return;

		List attachedProviders = this.locationManager.getAllProviders();
		if (attachedProviders == null)
			return;

		final Iterator iterator = attachedProviders.iterator();
		//iterate through the list
		while (iterator.hasNext())
		{
			final String label = (String) iterator.next();
			ViewState viewState = new ViewState();
			viewState.index = 1;
			viewState.x = 0.0;
			viewState.y = 0.0;
			viewState.scale = 0.0;
			viewState.width = 0.0f;
			viewState.height = -1.0f;
			viewState.timestamp = 0;
			viewState.label = label;
			viewState.enabled = false;
			// Without location permission isProviderEnabled throws SecurityException, and the
			// entry stays disabled.
			try
			{
				viewState.enabled = this.locationManager.isProviderEnabled(label);
			}
			catch (final SecurityException exception)
			{
				exception.getMessage();
			}
			viewState.visible = false;
			viewState.locked = false;

			this.providers.add(viewState);
			this.providerCount++;

			Location debugLocation = new Location(label);
			debugLocation.toString();
		}
	}

	/**
	 * visible marks the providers that configure wants, and locked marks the providers already
	 * requested. Every visible entry that is not locked is locked and gets its own runnable posted
	 * to the view.
	 */
	public final synchronized void refreshProviders(final boolean clearEntries)
	{
		if (clearEntries)
			//clear all entries
			for (int i = 0; i < this.providerCount; i++)
				((ViewState) this.providers.get(i)).visible = false;

		boolean valueChanged = false;
		//check whether one for the former visible providers has gone
		for (int i = 0; i < this.providerCount; i++)
		{
			final ViewState viewState = (ViewState) this.providers.get(i);
			if (!viewState.visible && viewState.locked)
			{
				valueChanged = true;
				break;
			}
		}

		// Unlocking every entry makes the loop below post again for every provider that is still
		// visible, not only the new ones.
		if (valueChanged)
		{
			for (int i = 0; i < this.providerCount; i++)
				((ViewState) this.providers.get(i)).locked = false;
			final Runnable runnable = new StopLocationUpdatesTask(this, 11);
			this.view.post(runnable);
		}

		//add new providers
		for (int i = 0; i < this.providerCount; i++)
		{
			final ViewState viewState = ((ViewState) this.providers.get(i));
			if (!viewState.locked && viewState.visible)
			{
				final String provider = viewState.label;
				viewState.locked = true;
				viewState.enabled = true;
				final Runnable runnable = new RequestLocationUpdatesTask(13, this, provider);
				this.view.post(runnable);
			}
		}
	}
	
	public final void notifyLocationStatus()
	{
		if (!this.view.isRunning())
			return;

		//look for an enabled, requested provider that is available
		int status = 0;
		// Status 2 is reported only while some enabled, requested entry has index 2. A new fix
		// sets index to 2, and onStatusChanged overwrites it.
		synchronized (this)
		{
			for (int i = 0; i < this.providerCount; i++)
			{
				ViewState viewState = (ViewState) this.providers.get(i);
				if (!viewState.enabled || !viewState.locked)
					continue;
				if (viewState.index != 2)
					continue;
				
				status = 2;
				break;
			}
		}
		//report only changes of the status
		if (this.lastStatus != status)
		{
			MurlJniBridge.LocationStatusChanged(this.view.nativeHandle, status);
			this.lastStatus = status;
		}
	}

	public final void configure(final float minDistance, final float accuracy)
	{
		//apply the default value if the distance has not been set
		final float min = (minDistance == 0.0f) ? 10.0f : minDistance;
		//select providers with a maximum accuracy of 10m
		final boolean coarse = ((accuracy == 0.0f ? 1.0f : accuracy) < 10.0f);
		// An accuracy of 0 counts as 1, so GPS becomes visible. A value of 5 also enables GPS,
		// while 10 or 20 disables it. Network and passive entries are always made visible.
		for (int i = 0; i < this.providerCount; i++)
		{
			final ViewState viewState = ((ViewState) this.providers.get(i));
			if (viewState.label.compareTo(LocationManager.GPS_PROVIDER) == 0)
				viewState.visible = coarse; //enable or disable the gps-provider corresponding to the desired accuracy
			
			if (viewState.label.compareTo(LocationManager.NETWORK_PROVIDER) == 0)
				viewState.visible = true;
			
			if (viewState.label.compareTo(LocationManager.PASSIVE_PROVIDER) == 0)
				viewState.visible = true;
		}
		// A distance of 0 is stored as 10, and any other value is kept unchanged.
		this.minDistance = min;
		//request the current providers
		this.refreshProviders(false);
		
		this.notifyLocationStatus();
	}
	
	@Override
	public final void onLocationChanged(final Location location)
	{
		if (location != null)
		{
			location.toString();

			//refresh providers
			this.refreshProviders(false);
			//find the matching provider entry
			ViewState viewState = null;
			int i = 0;
			while (i < this.providerCount)
			{
				final ViewState tmp = (ViewState) this.providers.get(i);
				if (tmp.label.compareTo(location.getProvider()) == 0)
				{
					viewState = tmp;
					break;
				}
				i++;
			}

			// Fixes from providers without an entry are dropped, but the provider refresh above
			// has already run.
			if (viewState == null)
				return;

			//store the values in the provider entry
			viewState.x = location.getLatitude();
			viewState.y = location.getLongitude();
			viewState.scale = location.getAltitude();
			viewState.height = location.getAccuracy();
			viewState.width = location.getSpeed();
			viewState.timestamp = location.getTime();
			viewState.index = 2;
			
			this.notifyLocationStatus();
			
			// A fix is taken over only if it lies farther from the current position than its own
			// accuracy. For example, with an accuracy of 15 m a move of 12 m is dropped and a move
			// of 20 m is accepted.
			if (!(this.accuracy < 0.0f))
			{
				final float[] results = new float[1];
				android.location.Location.distanceBetween(this.latitude, this.longitude,
															viewState.x, viewState.y,
															results);
				//ignore fixes that moved less than their accuracy
				if (!(viewState.height < results[0]))
				{
					return;
				}
			}
			
			//take over the values of the provider
			this.latitude = viewState.x;
			this.longitude = viewState.y;
			this.altitude = viewState.scale;
			this.accuracy = viewState.height;
			this.speed = viewState.width;
			this.time = viewState.timestamp;

			//calculate the geomagnetic-field
			this.geomagneticField = new GeomagneticField((float) this.latitude, (float) this.longitude,
																		(float) this.altitude, this.time);
			
			//send the location data to the native side
			if (!this.view.isRunning())
				return;
			
			//copy information into temporary variables
			final long nativeHandle = this.view.nativeHandle;
			final double latitude = this.latitude;
			final double longitude = this.longitude;
			final double altitude = this.altitude;
			final float speed = this.speed;
			final float accuracy = this.accuracy;
			// Both accuracy arguments passed to the native side carry the same value.
			final float specificAccuracy = this.accuracy;
			
			MurlJniBridge.LocationChanged(nativeHandle, latitude, longitude, altitude,
									speed, accuracy, specificAccuracy);
		}
	}

	@Override
	public final void onProviderDisabled(final String provider)
	{
		//find provider entry
		for (int i = 0; i < this.providerCount; i++)
		{
			final ViewState viewState = (ViewState) this.providers.get(i);
			if (viewState.label.compareTo(provider) == 0)
			{
				viewState.enabled = false;
				break;
			}
		}
		//refresh providers
		this.refreshProviders(false);
		this.notifyLocationStatus();
	}

	@Override
	public final void onProviderEnabled(final String provider)
	{
		//find the provider entry
		for (int i = 0; i < this.providerCount; i++)
		{
			final ViewState viewState = (ViewState) this.providers.get(i);
			if (viewState.label.compareTo(provider) == 0)
			{
				viewState.enabled = true;
				break;
			}
		}
		//refresh providers
		this.refreshProviders(false);
		this.notifyLocationStatus();
	}

	@Override
	public final void onStatusChanged(final String provider, final int status, final Bundle extra)
	{
		//find provider
		for (int i = 0; i < this.providerCount; i++)
		{
			final ViewState viewState = (ViewState) this.providers.get(i);
			if (viewState.label.compareTo(provider) == 0)
			{
				// The raw provider status is stored here. Only a value of 2 lets
				// notifyLocationStatus report status 2, and the next fix sets the index to 2
				// again.
				viewState.index = status;
				break;
			}
		}
		//refresh providers
		this.refreshProviders(false);
		this.notifyLocationStatus();
	}
}
