package at.ixrelix.murl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import at.ixrelix.murl.engine.ShadowMurlJniBridge;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

// A11 sensors, shaking and requested orientation, A13 orientation events.
@RunWith(RobolectricTestRunner.class)
public class MurlSensorTest {
	private final SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);

	private void sample(Sensor sensor, float x, float y, float z) {
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, y, z}).build());
	}

	@Test
	public void samplesAndShakesReachTheEngine() {
		for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD})
			shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
		MurlGLView view = MurlTestApp.start().platform.glView;
		// The engine asks for the sensors; the GL thread registers the view for them.
		ShadowMurlJniBridge.accelerometerRequested = ShadowMurlJniBridge.gyroscopeRequested = true;
		ShadowMurlJniBridge.headingRequested = true;
		MurlTestApp.until(() -> view.headingRegistered);
		sample(view.accelerometer, 0, 0, 0);
		ShadowSystemClock.advanceBy(Duration.ofMillis(200));
		sample(view.accelerometer, 1, 2, 20);
		ShadowSystemClock.advanceBy(Duration.ofMillis(600));
		sample(view.accelerometer, 1, 2, 20);
		assertEquals("StartedShaking; StoppedShaking", MurlTestApp.log(view.nativeHandle, "StartedShaking", "StoppedShaking"));
		sample(view.accelerometer, 0, 0, 9.8f);
		sample(view.gyroscope, 0.1f, 0.2f, 0.3f);
		// Device flat, field towards the top edge: heading 0 (no location fix, so no declination).
		sample(view.headingSensor, 0, 20, -40);
		assertEquals("AccelerometerChanged -0.0 -0.0 -9.8; GyroscopeChanged 0.1 0.2 0.3; HeadingChanged 0.0 20.0 -40.0 0.0 0.0",
				MurlTestApp.log(view.nativeHandle, "Acc", "Gyr", "Head"));
	}

	@Test
	public void requestedOrientationAndOrientationEvents() {
		MurlActivityBase activity = MurlTestApp.start();
		MurlGLView view = activity.platform.glView;
		view.setScreenOrientation(2);
		view.setOrientationEvents(true);
		MurlTestApp.until(() -> view.orientationRegistered);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		view.configuration.mIsLandscapeNatural = true;
		view.orientationListener.onOrientationChanged(100);
		assertEquals("OrientationChanged 370 " + view.accelerometerRotation, MurlTestApp.log(view.nativeHandle, "Orient"));
	}
}
