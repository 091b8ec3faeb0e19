package at.ixrelix.murl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;

import at.ixrelix.murl.engine.ShadowMurlJniBridge;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

// A11 sensors and requested orientation, A13 orientation events.
@RunWith(RobolectricTestRunner.class)
public class MurlSensorTest {
	private MurlActivityBase activity;
	private MurlGLView view;

	@Before
	public void setUp() {
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD})
			shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
		activity = MurlTestApp.start();
		view = activity.platform.glView;
	}

	private void sample(Sensor sensor, float x, float y, float z) {
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, y, z}).build());
	}

	@Test
	public void samplesAndShakesReachTheEngine() {
		// The engine asks for the sensors; the GL thread registers the view for them.
		ShadowMurlJniBridge.accelerometerRequested = ShadowMurlJniBridge.gyroscopeRequested = true;
		ShadowMurlJniBridge.headingRequested = true;
		MurlTestApp.until(() -> view.headingRegistered);
		long handle = view.nativeHandle;
		assertArrayEquals(new Object[] {handle, true}, MurlTestApp.calls("SetGyroscopeAvailable", handle).get(0));
		sample(view.accelerometer, 0, 0, 0);
		ShadowSystemClock.advanceBy(Duration.ofMillis(200));
		sample(view.accelerometer, 1, 2, 20);
		assertArrayEquals(new Object[] {handle, -1f, -2f, -20f}, MurlTestApp.calls("AccelerometerChanged", handle).get(1));
		assertEquals(1, MurlTestApp.calls("StartedShaking", handle).size());
		ShadowSystemClock.advanceBy(Duration.ofMillis(600));
		sample(view.accelerometer, 0, 0, 9.8f);
		MurlTestApp.until(() -> MurlTestApp.calls("StoppedShaking", handle).size() > 0);
		assertEquals(1, MurlTestApp.calls("StoppedShaking", handle).size());
		sample(view.gyroscope, 0.1f, 0.2f, 0.3f);
		assertArrayEquals(new Object[] {handle, 0.1f, 0.2f, 0.3f}, MurlTestApp.calls("GyroscopeChanged", handle).get(0));
		// Device flat, field towards the top edge: heading 0 (no location fix, so no declination).
		sample(view.headingSensor, 0, 20, -40);
		Object[] heading = MurlTestApp.calls("HeadingChanged", handle).get(0);
		assertEquals(0f, (Float) heading[4], 0.01f);
		assertEquals(0f, (Float) heading[5], 0.01f);
	}

	@Test
	public void requestedOrientationAndOrientationEvents() {
		view.setScreenOrientation(2);
		view.setOrientationEvents(true);
		MurlTestApp.until(() -> view.orientationRegistered);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(true, view.orientationRegistered);
		view.configuration.mIsLandscapeNatural = true;
		view.orientationListener.onOrientationChanged(100);
		assertEquals(370, MurlTestApp.calls("OrientationChanged", view.nativeHandle).get(0)[1]);
	}
}
