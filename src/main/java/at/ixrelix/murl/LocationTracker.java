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
 * Keeps one LocationProviderEntry per location provider and forwards accepted fixes to the native side.
 * Each entry holds its provider's last fix (latitude, longitude, altitude, speed, accuracy and time)
 * and its last status.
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
			final String provider = (String) iterator.next();
			LocationProviderEntry entry = new LocationProviderEntry();
			entry.status = 1;
			entry.latitude = 0.0;
			entry.longitude = 0.0;
			entry.altitude = 0.0;
			entry.speed = 0.0f;
			entry.accuracy = -1.0f;
			entry.time = 0;
			entry.provider = provider;
			entry.enabled = false;
			// Without location permission isProviderEnabled throws SecurityException, and the
			// entry stays disabled.
			try
			{
				entry.enabled = this.locationManager.isProviderEnabled(provider);
			}
			catch (final SecurityException exception)
			{
				exception.getMessage();
			}
			entry.wanted = false;
			entry.requested = false;

			this.providers.add(entry);
			this.providerCount++;

			Location debugLocation = new Location(provider);
			debugLocation.toString();
		}
	}

	/**
	 * wanted marks the providers that configure wants, and requested marks the providers already
	 * requested. Every wanted entry not yet requested is marked requested and gets its own runnable
	 * posted to the view.
	 */
	public final synchronized void refreshProviders(final boolean clearEntries)
	{
		if (clearEntries)
			//clear all entries
			for (int i = 0; i < this.providerCount; i++)
				((LocationProviderEntry) this.providers.get(i)).wanted = false;

		boolean valueChanged = false;
		//check whether one for the former wanted providers has gone
		for (int i = 0; i < this.providerCount; i++)
		{
			final LocationProviderEntry entry = (LocationProviderEntry) this.providers.get(i);
			if (!entry.wanted && entry.requested)
			{
				valueChanged = true;
				break;
			}
		}

		// Clearing requested on every entry makes the loop below post again for every provider that
		// is still wanted, not only the new ones.
		if (valueChanged)
		{
			for (int i = 0; i < this.providerCount; i++)
				((LocationProviderEntry) this.providers.get(i)).requested = false;
			this.view.post(new StopLocationUpdatesTask(this, 11));
		}

		//add new providers
		for (int i = 0; i < this.providerCount; i++)
		{
			final LocationProviderEntry entry = ((LocationProviderEntry) this.providers.get(i));
			if (!entry.requested && entry.wanted)
			{
				final String provider = entry.provider;
				entry.requested = true;
				entry.enabled = true;
				this.view.post(new RequestLocationUpdatesTask(13, this, provider));
			}
		}
	}
	
	public final void notifyLocationStatus()
	{
		if (!this.view.isRunning())
			return;

		//look for an enabled, requested provider that is available
		int status = 0;
		// Status 2 is reported only while some enabled, requested entry has status 2. A new fix
		// sets status to 2, and onStatusChanged overwrites it.
		synchronized (this)
		{
			for (int i = 0; i < this.providerCount; i++)
			{
				LocationProviderEntry entry = (LocationProviderEntry) this.providers.get(i);
				if (!entry.enabled || !entry.requested)
					continue;
				if (entry.status != 2)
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
		final boolean useGps = ((accuracy == 0.0f ? 1.0f : accuracy) < 10.0f);
		// An accuracy of 0 counts as 1, so GPS becomes wanted. A value of 5 also enables GPS,
		// while 10 or 20 disables it. Network and passive entries are always made wanted.
		for (int i = 0; i < this.providerCount; i++)
		{
			final LocationProviderEntry entry = ((LocationProviderEntry) this.providers.get(i));
			if (entry.provider.compareTo(LocationManager.GPS_PROVIDER) == 0)
				entry.wanted = useGps; //enable or disable the gps-provider corresponding to the desired accuracy
			
			if (entry.provider.compareTo(LocationManager.NETWORK_PROVIDER) == 0)
				entry.wanted = true;
			
			if (entry.provider.compareTo(LocationManager.PASSIVE_PROVIDER) == 0)
				entry.wanted = true;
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
			LocationProviderEntry entry = null;
			int i = 0;
			while (i < this.providerCount)
			{
				final LocationProviderEntry candidate = (LocationProviderEntry) this.providers.get(i);
				if (candidate.provider.compareTo(location.getProvider()) == 0)
				{
					entry = candidate;
					break;
				}
				i++;
			}

			// Fixes from providers without an entry are dropped, but the provider refresh above
			// has already run.
			if (entry == null)
				return;

			//store the values in the provider entry
			entry.latitude = location.getLatitude();
			entry.longitude = location.getLongitude();
			entry.altitude = location.getAltitude();
			entry.accuracy = location.getAccuracy();
			entry.speed = location.getSpeed();
			entry.time = location.getTime();
			entry.status = 2;
			
			this.notifyLocationStatus();
			
			// A fix is taken over only if it lies farther from the current position than its own
			// accuracy. For example, with an accuracy of 15 m a move of 12 m is dropped and a move
			// of 20 m is accepted.
			if (!(this.accuracy < 0.0f))
			{
				final float[] results = new float[1];
				android.location.Location.distanceBetween(this.latitude, this.longitude,
															entry.latitude, entry.longitude,
															results);
				//ignore fixes that moved less than their accuracy
				if (!(entry.accuracy < results[0]))
				{
					return;
				}
			}
			
			//take over the values of the provider
			this.latitude = entry.latitude;
			this.longitude = entry.longitude;
			this.altitude = entry.altitude;
			this.accuracy = entry.accuracy;
			this.speed = entry.speed;
			this.time = entry.time;

			//calculate the geomagnetic-field
			this.geomagneticField = new GeomagneticField((float) this.latitude, (float) this.longitude,
																		(float) this.altitude, this.time);
			
			//send the location data to the native side
			if (!this.view.isRunning())
				return;
			
			// Both accuracy arguments passed to the native side carry the same value.
			MurlJniBridge.LocationChanged(this.view.nativeHandle, this.latitude, this.longitude, this.altitude,
									this.speed, this.accuracy, this.accuracy);
		}
	}

	@Override
	public final void onProviderDisabled(final String provider)
	{
		//find provider entry
		for (int i = 0; i < this.providerCount; i++)
		{
			final LocationProviderEntry entry = (LocationProviderEntry) this.providers.get(i);
			if (entry.provider.compareTo(provider) == 0)
			{
				entry.enabled = false;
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
			final LocationProviderEntry entry = (LocationProviderEntry) this.providers.get(i);
			if (entry.provider.compareTo(provider) == 0)
			{
				entry.enabled = true;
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
			final LocationProviderEntry entry = (LocationProviderEntry) this.providers.get(i);
			if (entry.provider.compareTo(provider) == 0)
			{
				// The raw provider status is stored here. Only a value of 2 lets
				// notifyLocationStatus report status 2, and the next fix sets the status to 2
				// again.
				entry.status = status;
				break;
			}
		}
		//refresh providers
		this.refreshProviders(false);
		this.notifyLocationStatus();
	}
}
