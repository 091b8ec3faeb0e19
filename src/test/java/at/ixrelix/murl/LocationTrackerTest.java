package at.ixrelix.murl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

// A12: fixes reach LocationChanged only when they move farther than their accuracy; status changes.
@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {
	private static Location fix(double metersNorth) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(48.0 + metersNorth / 111195.0);
		location.setLongitude(16.0);
		location.setAccuracy(15);
		location.setTime(1000);
		return location;
	}

	private long handle;

	private List<Object> statuses() {
		List<Object> statuses = new ArrayList<>();
		for (Object[] args : MurlTestApp.calls("LocationStatusChanged", handle)) statuses.add(args[1]);
		return statuses;
	}

	@Test
	public void fixesAreFilteredByAccuracyAndStatusIsReported() {
		shadowOf(RuntimeEnvironment.getApplication())
				.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationTracker tracker = MurlTestApp.start().platform.glView.locationProvider;
		handle = tracker.view.nativeHandle;
		ShadowLocationManager manager = shadowOf(tracker.locationManager);
		tracker.configure(0, 5);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10f, tracker.minDistance, 0f);
		manager.simulateLocation(fix(0));
		manager.simulateLocation(fix(12));
		manager.simulateLocation(fix(30));
		shadowOf(Looper.getMainLooper()).idle();
		List<Object[]> changes = MurlTestApp.calls("LocationChanged", handle);
		assertEquals(2, changes.size());
		assertEquals(fix(30).getLatitude(), (Double) changes.get(1)[1], 1e-9);
		assertEquals(15f, changes.get(1)[5]);
		manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(0, 2, 0), statuses());
		// Once no provider is wanted the updates stop.
		tracker.refreshProviders(true);
		shadowOf(Looper.getMainLooper()).idle();
		manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		manager.simulateLocation(fix(100));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, MurlTestApp.calls("LocationChanged", handle).size());
	}
}
