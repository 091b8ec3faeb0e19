/*
 * A SurfaceView that hosts the engine's drawing surface and passes device input to the native
 * engine through MurlJniBridge, using nativeHandle. Sensor, key and keyboard paths forward data
 * only while running is set. updateSensorRegistration compares what the engine requests with what
 * is registered, and changes a listener only when the two differ. Shared sensor, shake and
 * orientation state is guarded by this view's monitor, while keyboard state lives on glThread. The
 * surface callbacks pass the Surface to glThread and send commands 7, 9 and 8 to the platform's
 * command thread. surfaceDestroyed blocks until the GL thread has let go of the surface.
 */
package at.ixrelix.murl;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import java.util.Objects;

import logging.GlLog;

// -------------------------------------------------------------------------------------------------------------------
// Murl
// Android View class.
// -------------------------------------------------------------------------------------------------------------------

@TargetApi(Build.VERSION_CODES.P)
public class MurlGLView extends SurfaceView
		implements SurfaceHolder.Callback,
					SensorEventListener

{
	/**
	 * Takes focus in touch mode so the view can act as a text editor for the soft keyboard. Each
	 * sensor lookup leaves its field null when the device has no such sensor or there is no sensor
	 * manager. platform, glThread, configuration and nativeHandle are not set here, and the
	 * surface and sensor callbacks dereference them, so they must be assigned before those
	 * callbacks arrive.
	 */
	public MurlGLView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);
		this.context = context;
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		// Asks for a 32-bit surface with an alpha channel.
		surfaceHolder.setFormat(PixelFormat.RGBA_8888);

		sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
		if(sensorManager!=null)
		{
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if(accelerometer!=null)
				accelerometer.toString();
			gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
			if(gyroscope!=null)
				gyroscope.toString();
			headingSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
			if(headingSensor!=null)
				headingSensor.toString();
		}

		locationTracker = new LocationTracker(getContext(),this);

		orientationListener = new OrientationListener(this,context);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 		 // API 28
		{
			// Returns the insets unchanged, which replaces the view's default inset handling.
			setOnApplyWindowInsetsListener(
					new OnApplyWindowInsetsListener() {
						@Override
						public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
							return insets;
						}
					}
			);
		}

		setOnTouchListener(new GlViewTouchListener(this, 1));
	}

	/**
	 * Tells the engine which sensors exist. A sensor counts when its lookup returned non-null, and
	 * location counts when the tracker has at least one provider. Nothing is sent while the view
	 * is not running.
	 */
	public final synchronized void syncSensorAvailability()
	{
		if(!isRunning()) return;
		MurlJniBridge.SetAccelerometerAvailable(nativeHandle, accelerometer!=null);
		MurlJniBridge.SetGyroscopeAvailable(nativeHandle, gyroscope!=null);
		MurlJniBridge.SetHeadingAvailable(nativeHandle, headingSensor!=null);
		MurlJniBridge.SetLocationAvailable(nativeHandle, locationTracker.providerCount > 0);
	}

	/**
	 * The want flags are worked out first. Each sensor is then registered or unregistered only
	 * when its want flag differs from its registered flag, so repeated calls never register a
	 * listener twice. pauseSensors clears every want flag without asking the engine. Not running
	 * has the same effect.
	 */
	public final synchronized void updateSensorRegistration(boolean pauseSensors, boolean resumeSensors) {
		// Apply sensor requests from the app.
		if(pauseSensors || !isRunning())
		{
			wantAccelerometer = false;
			wantGyroscope = false;
			wantHeading = false;
			wantLocation = false;
		}
		else
		{			wantAccelerometer = accelerometer!=null && MurlJniBridge.IsAccelerometerRequested(nativeHandle);
			wantGyroscope = gyroscope!=null && MurlJniBridge.IsGyroscopeRequested(nativeHandle);
			wantHeading = headingSensor!=null && MurlJniBridge.IsHeadingRequested(nativeHandle);
			wantLocation = locationTracker.providerCount > 0 && MurlJniBridge.IsLocationRequested(nativeHandle);
			// The distance filter and accuracy are read only on this branch, so they keep their
			// last values while paused.
			locationDistanceFilter = MurlJniBridge.GetRequestedLocationDistanceFilter(nativeHandle);
			locationAccuracy = MurlJniBridge.GetRequestedLocationAccuracy(nativeHandle);
		}

		// Always use the accelerometer for heading calculation.
		if(wantHeading) {
			// The heading branch of onSensorChanged builds gravity from rawSensorX/Y/Z, and only
			// accelerometer events refresh those values.
			wantAccelerometer = true;
		}

		// Register/unregister new accelerometer.
		if(accelerometerRegistered!=wantAccelerometer)
		{
			if(wantAccelerometer)
				sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
			else
				sensorManager.unregisterListener(this, accelerometer);
			accelerometerRegistered = wantAccelerometer;
		}

		// Register/unregister new gyro.
		if(gyroscopeRegistered!=wantGyroscope)
		{
			if(wantGyroscope)
				sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_NORMAL);
			else
				sensorManager.unregisterListener(this, gyroscope);
			gyroscopeRegistered = wantGyroscope;
		}

		// Register/unregister new eflective raw magnetic field for heading.
		if(headingRegistered!=wantHeading)
		{
			if(wantHeading)
				sensorManager.registerListener(this, headingSensor, SensorManager.SENSOR_DELAY_NORMAL);
			else
				sensorManager.unregisterListener(this, headingSensor);
			headingRegistered = wantHeading;
		}

		// Register/unregister new location.
		if(locationRegistered!=wantLocation)
		{
			// Only a change in wantLocation reaches the tracker. Registering configures it with
			// the requested filter and accuracy, and unregistering refreshes its providers and
			// reports the location status.
			if(wantLocation)
				locationTracker.configure(locationDistanceFilter, locationAccuracy);
			else
			{
				locationTracker.refreshProviders(true);
				locationTracker.notifyLocationStatus();
			}
			locationRegistered = wantLocation;
		}

		// Register/unregister new orientation.
		if(pauseSensors)
		{
			// Pause and resume switch the listener off and on without touching
			// orientationRegistered. After a resume, the listener comes back only if it was
			// registered before the pause.
			if(orientationRegistered)
			{
				orientationListener.disable();
			}
		}
		else if(resumeSensors)
		{
			if(orientationRegistered && orientationListener.canDetectOrientation())
			{
				orientationListener.enable();
			}
		}
		else if(orientationRegistered!=wantOrientation)
		{
			if(wantOrientation)
			{
				if(orientationListener.canDetectOrientation())
				{
					orientationListener.enable();
				}
			}
			else
			{
				orientationListener.disable();
			}
			// The flag follows wantOrientation even when the device cannot detect orientation and
			// the listener was therefore not enabled.
			orientationRegistered = wantOrientation;
		}

		// Set new orientation.
		if(currentOrientation!=requestedOrientation)
		{
			// Both orientation fields start at -1, so nothing is applied until
			// setScreenOrientation gives a different code. Codes map as follows: 1 portrait, 4
			// reverse portrait, 2 landscape, 8 reverse landscape, and any other code falls back to
			// portrait.
			int orientationConstant;
			switch(requestedOrientation)
			{
				default:
				{
					orientationConstant = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				}
				break;

				case 1:
				{
					orientationConstant = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				}
				break;

				case 4:
				{
					orientationConstant = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				}
				break;

				case 2:
				{
					orientationConstant = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				}
				break;

				case 8:
				{
					orientationConstant = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				}
				break;
			}
			// currentOrientation stores the engine code rather than the activity constant. Two
			// codes that map to the same constant, such as 0 and 1, therefore each cause a new
			// call.
			platform.activity.setRequestedOrientation(orientationConstant);
			currentOrientation = requestedOrientation;
		}

	}

	/**
	 * Reads the system memory state and informs the engine only when the low-memory flag flips. A
	 * long low-memory phase sends one warning, and recovery sends one clear.
	 */
	public final synchronized void checkLowMemory() {
		MemoryInfo memoryInfo = new MemoryInfo();
		((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		if(memoryInfo.lowMemory!=lowMemory)
		{
			lowMemory = memoryInfo.lowMemory;
			MurlJniBridge.SetMemoryWarning(nativeHandle,lowMemory);
		}
	}

	/**
	 * shakeStartTime 0 means no shake is in progress. A shake that started at t=1000 ms ends on
	 * the first check at or after t=1500 ms.
	 */
	public final synchronized void checkShakeTimeout() {
		if(shakeStartTime!=0 && System.currentTimeMillis()-shakeStartTime>=500)
		{
			shakeStartTime = 0; MurlJniBridge.StoppedShaking(nativeHandle);
		}
	}

	public final synchronized boolean isRunning() {
		return running;
	}

	public final synchronized void setRunning(boolean isRunning) {
		running = isRunning;
	}

	/**
	 * The connection is created once and reused. Each call reloads its editable with keyboardText
	 * and resets the composing range. keyboardText is then cleared, so a later restart starts
	 * empty unless setKeyboardText supplies new text.
	 */
	@Override
	public final InputConnection onCreateInputConnection(EditorInfo editorInfo)
	{
		if(inputConnection==null)
		{
			inputConnection = new MurlInputConnection(this,false);
			inputConnection.view = this;
			inputConnection.composing = false;
			inputConnection.composingText = "";
			inputConnection.text = "";
			inputConnection.previousText = "";
			inputConnection.composingStart = 0;
			inputConnection.composingEnd = 0;
		}

		// Set the initial text.
		String initialText = keyboardText;
		inputConnection.getEditable().replace(0, inputConnection.getEditable().length(), initialText);
		inputConnection.composingText = "";
		inputConnection.text = initialText;
		inputConnection.previousText = "";
		inputConnection.composingStart = 0;
		inputConnection.composingEnd = 0;

		// Forget the initial text, it only is required once.
		keyboardText = "";
		glThread.keyboardChanged = true; // Tell the GL thread the keyboard has changed.

		editorInfo.inputType = keyboardInputType;
		// Clears only the action bits of the incoming options before adding keyboardImeAction, so
		// other flags are kept. IME_FLAG_NO_EXTRACT_UI keeps the input method from opening its
		// full-screen editor.
		editorInfo.imeOptions = (editorInfo.imeOptions & ~EditorInfo.IME_MASK_ACTION) | keyboardImeAction | EditorInfo.IME_FLAG_NO_EXTRACT_UI;

		return inputConnection;
	}

	@Override
	public final boolean onCheckIsTextEditor() {
		return true;
	}

	@Override
	public final void onDetachedFromWindow()  {
		super.onDetachedFromWindow();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false so key presses fall through to default handling. Keys reach the engine
		// only through onKeyPreIme and onKeyUp.
		event.toString();

		return false;
	}

	// Back key: pass it on to the app, and consume it while the input connection is composing.
	@Override public final boolean onKeyPreIme(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(event.getAction() == KeyEvent.ACTION_UP && isRunning())
			{
				// Down and up are sent together on release, so each back tap gives the engine one
				// complete press with button code 1, however long the key was held.
				MurlJniBridge.RawButtonDown(nativeHandle,1);
				MurlJniBridge.RawButtonUp(nativeHandle,1);
			}
			// Returning true consumes the event before the input method sees it.
			if(inputConnection!=null && inputConnection.isComposing())
				return true;
		}
		return false;
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		event.toString();

		// Return/Delete must always be passed.
		if(isRunning())
		{
			// Only Enter and Delete are forwarded, and only on release. Every path returns false,
			// so default handling still runs.
			switch(keyCode) {
				case KeyEvent.KEYCODE_ENTER:
					MurlJniBridge.KeyboardInputCode(nativeHandle, keyCode);
					return false;
				case KeyEvent.KEYCODE_DEL:
					MurlJniBridge.KeyboardInputCode(nativeHandle, keyCode);
					return false;
			}
		}

		return false;
	}

	@Override
	public final void onLayout (boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed,left,top,right,bottom);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Events are routed by comparing the event's sensor with the three sensors looked up in the
	 * constructor. On landscape-natural devices, x and y are swapped into x=y and y=-x: a gyro
	 * reading of (1, 2, 3) becomes (2, -1, 3).
	 */
	@Override
	public final void onSensorChanged(SensorEvent event) {
		if(!isRunning())
		return;
		if(event.sensor == gyroscope)
		{
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			if(configuration.mIsLandscapeNatural) {
				float tmpx = x;
				x = y;
				y = -tmpx;
			}
			MurlJniBridge.GyroscopeChanged(nativeHandle,x,y,z);
		}
		else if (event.sensor == accelerometer)
		{
			// Cached unnegated for the heading branch, which reuses the latest accelerometer
			// reading.
			rawSensorX = event.values[0];
			rawSensorY = event.values[1];
			rawSensorZ = event.values[2];

			float x = -rawSensorX;
			float y = -rawSensorY;
			float z = -rawSensorZ;

			// Rotate the reported values for devices with a landscape natural orientation.
			float outX = x;
			float outY = y;
			if(configuration.mIsLandscapeNatural) {
				outX = y;
				outY = -x;
			}
			MurlJniBridge.AccelerometerChanged(nativeHandle,outX,outY,z);

			// Generate shaking events at 100ms intervals if acceleration exceeds the threshold.
			long timeStamp = System.currentTimeMillis();
			// Samples at most once per 100 ms. On the first event lastShakeSampleTime is 0, so dur
			// is the whole epoch time in milliseconds and the rate comes out near zero.
			long dur = timeStamp-lastShakeSampleTime;
			if(dur>100)
			{
				lastShakeSampleTime = timeStamp;
				// Scales the change in the axis sum by elapsed time. A change of 10 over 110 ms
				// gives 10/110*10000, about 909, which is over 800, so shaking starts. A change of
				// 8 gives about 727, so only the timeout is checked.
				if(Math.abs((x+y+z)-(lastAccelX+lastAccelY+lastAccelZ))/((float)dur)*10000>800)
				{
					// checkShakeTimeout also writes shakeStartTime under this monitor, so the
					// start test and the reset cannot interleave. StartedShaking fires once until
					// the timeout clears it.
					synchronized(this)
					{
						if(shakeStartTime==0)
						{
							shakeStartTime = System.currentTimeMillis();
							MurlJniBridge.StartedShaking(nativeHandle);
						}
					}
				}
				else
				{
					// Else, check timeout.
					checkShakeTimeout();
				}
				// Updated only on sampled events, so the next comparison spans the whole interval
				// since the previous sample.
				lastAccelX = x; lastAccelY = y; lastAccelZ = z;
			}

		}
		else if(event.sensor == headingSensor)
		{
			// Get an orientation independen heading assuming a device upright with the screen on you.
			float gravity[] = new float[3];
			// Gravity comes from the cached accelerometer values and is rotated the same way as
			// the field for landscape-natural devices.
			float geomagn[] = new float[3];
			if (configuration.mIsLandscapeNatural)
			{
				gravity[0] = rawSensorY; gravity[1] = -rawSensorX; gravity[2] = rawSensorZ;
				geomagn[0] = event.values[1]; geomagn[1] = -event.values[0]; geomagn[2] = event.values[2];
			}
			else
			{
				gravity[0] = rawSensorX; gravity[1] = rawSensorY; gravity[2] = rawSensorZ;
				geomagn[0] = event.values[0]; geomagn[1] = event.values[1]; geomagn[2] = event.values[2];
			}
			float rotation[] = new float[9];
			float inclination[] = new float[9];
			// getRotationMatrix returns false when gravity is too weak, for example while the
			// device is in free fall or before any accelerometer event has filled the cache. No
			// heading is sent then.
			if(SensorManager.getRotationMatrix(rotation,inclination,gravity,geomagn))
			{
				float orientation[] = new float[3]; // 0==azimut, 1==pitch, 2==roll
				SensorManager.getOrientation(rotation,orientation);
				// Converts azimuth from radians to degrees in 0 to 360: -0.5 rad gives about -28.6
				// and becomes 331.4.
				float magneticHeading = orientation[0]*180/((float)Math.PI);
				if(magneticHeading<0) magneticHeading += 360;

				// Correct for declination.
				float heading = magneticHeading + (locationTracker.geomagneticField==null ? 0 : locationTracker.geomagneticField.getDeclination());
				// The declination can push the value out of range. For example 359 + 3 = 362
				// wraps to 2.
				if(heading>360) heading -= 360;
				else if(heading<0) heading += 360;

				// Sends the field vector after any landscape rotation, together with both the
				// magnetic heading and the declination-corrected heading.
				MurlJniBridge.HeadingChanged(nativeHandle,geomagn[0],geomagn[1],geomagn[2],magneticHeading,heading);
			}
		}
	}

	@Override
	public final void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		CommandThread commandThread = platform.commandThread;
		synchronized(commandThread) {
			// Queues command 10 with argument 1 for focus gained or 0 for focus lost, while
			// holding the command thread's monitor.
			commandThread.queueCommand(10,hasWindowFocus ? 1 : 0,0);
		}
	}

	/**
	 * Keeps only the action bits of the value. Unlike setKeyboardInputType, it restarts input even
	 * when the action has not changed. The restart makes the input method request a new
	 * connection, and onCreateInputConnection writes the action into the editor info.
	 */
	public void setKeyboardImeAction(int action)
	{
		// Save the action code the keyboard will use.
		keyboardImeAction = action & EditorInfo.IME_MASK_ACTION;
		InputMethodManager manager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(manager!=null)
			manager.restartInput(this);
	}

	public void setKeyboardInputType(int inputType)
	{
		// An unchanged type returns early, so the input method is not restarted needlessly.
		if(inputType==keyboardInputType) return;

		// Save the input type the keyboard will use.
		keyboardInputType = inputType;

		// Cycle input to pick up the type change.
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm!=null) imm.restartInput(this);
	}

	public void setKeyboardText(String text)
	{
		// Consumed by the next onCreateInputConnection, which clears it afterwards.
		keyboardText = text;

		// Cycle input to pick up the text change.
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm!=null) imm.restartInput(this);
	}

	// Engine entries: show or hide the soft keyboard (the GL thread applies it), request a screen
	// orientation (1, 2, 4 or 8) and switch orientation events (updateSensorRegistration applies
	// both).
	public final void setKeyboardVisible(boolean visible)
	{
		// Sets the flag under the GL thread's monitor and wakes that thread if it is waiting on
		// it.
		synchronized(glThread) { glThread.keyboardVisible = visible; glThread.notifyAll(); }
	}

	public final synchronized void setScreenOrientation(int orientation) { requestedOrientation = orientation; }

	public final synchronized void setOrientationEvents(boolean enabled) { wantOrientation = enabled; }

	/**
	 * Each size change passes the current Surface to the GL thread again and queues command 9 with
	 * the new width and height.
	 */
	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		surface = holder.getSurface();
		glThread.setSurface(surface);
		Objects.toString(surface);
		platform.commandThread.queueCommand(9, width, height);
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		// The GL thread gets the Surface before command 7 is sent.
		surface = holder.getSurface();
		glThread.setSurface(surface);
		Objects.toString(surface);
		platform.commandThread.sendCommand(7);
	}

	/**
	 * The surface becomes invalid once this callback returns, so the method blocks until the GL
	 * thread is done with it. Command 8 is sent first.
	 */
	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		platform.commandThread.sendCommand(8);
		MurlGlThread glThread = this.glThread;
		GlLog.log("MurlGLThread::WaitForSurfaceDestroyed() ...");
		if(glThread.hasOffscreenSurface)
		{
			// Waits for the frame in progress; the next pass drops the window surface before it draws.
			glThread.frameGate.waitUnlocked();
		}
		else
		{
			// Wait until the GL thread has let go of the window surface.
			while(glThread.appliedSurfaceState != 0)
			{
				// wait(100) re-checks the state at least every 100 ms even without a notify. An
				// interrupt is logged, and the loop keeps waiting.
				try {
					synchronized(glThread) {
						glThread.wait(100);
					}
				} catch(InterruptedException e) {
					GlLog.log("MurlGLThread::WaitForSurfaceDestroyed() interrupted");
				}
			}
		}
		GlLog.log("MurlGLThread::WaitForSurfaceDestroyed() done");
	}

	/**
	 * Accuracy changes are ignored.
	 */
	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) { }


	// -------------------------------------------------------------------------------------------------
	// Setup handling.
	// -------------------------------------------------------------------------------------------------

	public MurlPlatform		platform;							// The Murl platform object.

	// - Thread/GL/EGL.
	public final SurfaceHolder	surfaceHolder;
	/**
	 * The Surface most recently passed in by the holder callbacks.
	 */
	public Surface				surface;
	public MurlGlThread		glThread;

	public final Context		context;					// View context.
	public MurlConfiguration	configuration;

	/**
	 * Engine instance handle passed to each MurlJniBridge call in this class.
	 */
	public long				nativeHandle;

	public MurlInputConnection inputConnection; // Current active input connection.

	// -------------------------------------------------------------------------------------------------
	// Processing objects.
	// -------------------------------------------------------------------------------------------------

	// Whether the app is running; sensor and key input is only passed on while set.
	public boolean				running = false;

	/**
	 * The last low-memory state sent to the engine. checkLowMemory compares against it to detect a
	 * change.
	 */
	public boolean				lowMemory = false;

	/**
	 * Want flags: recomputed on each updateSensorRegistration from sensor presence and engine
	 * requests.
	 */
	public boolean				wantAccelerometer = false;
	public boolean				wantGyroscope = false;
	public boolean				wantHeading = false;
	public boolean				wantLocation = false;
	public boolean				accelerometerRegistered = false;		// Debounce state.
	public boolean				gyroscopeRegistered = false;
	public boolean				headingRegistered = false;
	public boolean				locationRegistered = false;
	/**
	 * Set by setOrientationEvents and applied only by updateSensorRegistration.
	 */
	public boolean				wantOrientation = false;
	public boolean				orientationRegistered = false;

	/**
	 * Engine orientation codes. Both start at -1, so they are equal until an orientation is
	 * requested.
	 */
	public int					requestedOrientation = -1;
	public int					currentOrientation = -1;
	/**
	 * Written by MurlPlatform.setWindowFocus from the system auto-rotate setting, defaulting to 1
	 * when that setting is missing.
	 */
	public int					accelerometerRotation = 1;

	public long					lastShakeSampleTime = 0;
	/**
	 * Millisecond start time of the current shake, or 0 when none is in progress.
	 */
	public long					shakeStartTime = 0;
	/**
	 * Negated accelerometer values at the last shake sample, starting at 0.
	 */
	public float				lastAccelX=0,lastAccelY=0,lastAccelZ=0;

	public float				rawSensorX=0,rawSensorY=0,rawSensorZ=0;	// Needed by heading generation. Cache for later use.

	public float				locationDistanceFilter = 0;
	public float				locationAccuracy = 0;
	public final OrientationListener	orientationListener;

	// - Keyboard API
	public int					keyboardInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
	public int					keyboardImeAction = 0;	// Unspecified
	public String				keyboardText = "";			// The text the keyboard starts with

	// - Location.
	public final LocationTracker	locationTracker;

	// - Sensors.
	public final SensorManager	sensorManager;
	/**
	 * Null when the device has no accelerometer.
	 */
	public Sensor				accelerometer;
	public Sensor				gyroscope;
	public Sensor				headingSensor;		// Magnetic field sensor, used for the heading.

}
