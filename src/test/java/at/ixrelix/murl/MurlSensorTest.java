/*
 * Checks that sensor samples, shakes, headings, location fixes and status, the requested
 * orientation and orientation events reach the engine log from the GL view. Sensors and the
 * location permission are set up before MurlTestApp.start so the view finds them; the tests then
 * set ShadowMurlJniBridge request flags and wait until the GL thread has registered the view.
 * Events are fed through Robolectric shadows and read back with MurlTestApp.log.
 */
package at.ixrelix.murl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.OrientationEventListener;

import at.ixrelix.murl.engine.ShadowMurlJniBridge;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

// Sensors, shaking and requested orientation, location, and orientation events.
@RunWith(RobolectricTestRunner.class)
public class MurlSensorTest {

	private void sample(Sensor sensor, float x, float y, float z) {
		// Delivers the sample to every listener registered with the shadow SensorManager.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, y, z}).build());
	}

	@Test
	public void samplesAndShakesReachTheEngine() throws Exception {
		// Added before the activity starts, so the view finds these sensors.
		for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD})
			shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(type));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		MurlGLView view = MurlTestApp.start().platform.glView;
		// The engine asks for the sensors and fixes; the GL thread registers the view for them.
		ShadowMurlJniBridge.accelerometerRequested = ShadowMurlJniBridge.gyroscopeRequested = true;
		ShadowMurlJniBridge.headingRequested = ShadowMurlJniBridge.locationRequested = true;
		MurlTestApp.until(() -> view.headingRegistered && view.locationRegistered);
		// A fix in Seattle, where the field points east of true north.
		Location seattle = fix(0);
		seattle.setLatitude(47.6);
		seattle.setLongitude(-122.3);
		seattle.setTime(1735689600000L);
		// Running the main looper first lets the location registration take effect before the fix
		// is simulated.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(view.locationTracker.locationManager).simulateLocation(seattle);
		shadowOf(Looper.getMainLooper()).idle();
		float declination = new GeomagneticField(47.6f, -122.3f, 0, seattle.getTime()).getDeclination();
		// A declination above 10 degrees makes the true heading clearly different from the
		// magnetic one.
		assertTrue(declination > 10);
		sample(view.accelerometer, 0, 0, 0);
		ShadowSystemClock.advanceBy(Duration.ofMillis(200));
		sample(view.accelerometer, 1, 2, 20);
		ShadowSystemClock.advanceBy(Duration.ofMillis(600));
		sample(view.accelerometer, 1, 2, 20);
		// A still sample, then a strong sample 200 ms later, logs StartedShaking; the same sample
		// 600 ms after that logs StoppedShaking.
		assertEquals("StartedShaking; StoppedShaking", MurlTestApp.log(view.nativeHandle, "StartedShaking", "StoppedShaking"));
		sample(view.accelerometer, 0, 0, 9.8f);
		sample(view.gyroscope, 0.1f, 0.2f, 0.3f);
		// Device flat, north to its left: it heads east magnetically, and east plus the declination truly.
		sample(view.headingSensor, -20, 0, -40);
		// Accelerometer values reach the engine with the sign flipped, so 9.8 is logged as -9.8.
		// The heading entry carries the raw field, then the magnetic and true headings.
		assertEquals("AccelerometerChanged -0.0 -0.0 -9.8; GyroscopeChanged 0.1 0.2 0.3; HeadingChanged -20.0 0.0 -40.0 90.0 " + (90 + declination),
				MurlTestApp.log(view.nativeHandle, "Acc", "Gyr", "Head"));
	}

	@Test
	public void requestedOrientationAndOrientationEvents() throws Exception {
		MurlActivityBase activity = MurlTestApp.start();
		MurlGLView view = activity.platform.glView;
		// Orientation 2 turns into a landscape request to the activity.
		view.setScreenOrientation(2);
		view.setOrientationEvents(true);
		// The GL thread applies both; the requested orientation is taken over last.
		MurlTestApp.until(() -> view.currentOrientation == 2);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertTrue(view.orientationRegistered);
		view.configuration.mIsLandscapeNatural = true;
		view.orientationListener.onOrientationChanged(100);
		view.orientationListener.onOrientationChanged(OrientationEventListener.ORIENTATION_UNKNOWN);
		// With mIsLandscapeNatural set, 100 degrees reaches the engine as 10 and
		// ORIENTATION_UNKNOWN as -1, each with accelerometerRotation.
		assertEquals("OrientationChanged 10 " + view.accelerometerRotation + "; OrientationChanged -1 " + view.accelerometerRotation,
				MurlTestApp.log(view.nativeHandle, "Orient"));
	}

	private static Location fix(double metersNorth) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		// 111195 m is about one degree of latitude, so fix(30) lies about 30 m north of fix(0);
		// all fixes report 15 m accuracy.
		location.setLatitude(48.0 + metersNorth / 111195.0);
		location.setLongitude(16.0);
		location.setAccuracy(15);
		return location;
	}

	@Test
	public void fixesAreFilteredByAccuracyAndStatusIsReported() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		MurlGLView view = MurlTestApp.start().platform.glView;
		ShadowLocationManager manager = shadowOf(view.locationTracker.locationManager);
		// The engine asks for fixes of 5 m accuracy (GPS) at the default distance of 10 m.
		ShadowMurlJniBridge.locationAccuracy = 5;
		ShadowMurlJniBridge.locationRequested = true;
		MurlTestApp.until(() -> view.locationRegistered);
		shadowOf(Looper.getMainLooper()).idle();
		manager.simulateLocation(fix(0));
		manager.simulateLocation(fix(12));
		manager.simulateLocation(fix(30));
		manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(Looper.getMainLooper()).idle();
		// Status 0 then 2 come before the first fix. The fix 12 m away is not reported but the one
		// 30 m away is, and turning GPS off reports status 0.
		assertEquals("LocationStatusChanged 0; LocationStatusChanged 2; LocationChanged 48.0 16.0 0.0 0.0 15.0 15.0; "
				+ "LocationChanged " + fix(30).getLatitude() + " 16.0 0.0 0.0 15.0 15.0; LocationStatusChanged 0",
				MurlTestApp.log(view.nativeHandle, "Location"));
		// Once the engine no longer asks, the updates stop.
		ShadowMurlJniBridge.locationRequested = false;
		MurlTestApp.until(() -> !view.locationRegistered);
		shadowOf(Looper.getMainLooper()).idle();
		manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		manager.simulateLocation(fix(100));
		shadowOf(Looper.getMainLooper()).idle();
		// After unregistering, neither enabling GPS again nor a new fix adds a LocationChanged
		// entry.
		assertEquals("", MurlTestApp.log(view.nativeHandle, "LocationChanged"));
	}
}
