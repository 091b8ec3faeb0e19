/*
 * Declares the Java side of the native engine interface. An instance carries the native args and
 * is tied to one native platform object, while the static calls are addressed by a long handle
 * passed in each time. GlViewTouchListener, for one, reads view.nativeHandle once per event and
 * passes it to every touch call it makes for that event. Configuration flows both ways through a
 * MurlConfiguration object handed to the native side by reference.
 */
package at.ixrelix.murl;

import android.view.Surface;

/**
 * The interface to the native Murl engine. The constructor keeps the native args; Init creates the
 * native platform object for a MurlPlatform, GetNativePlatform returns its handle (0 before Init or
 * after DeInit), and DeInit releases it. The static methods take that handle.
 */
public final class MurlJniBridge
{
	/**
	 * Kept as given; assignment does not copy the array, so later changes by the caller are
	 * visible through this field.
	 */
	public final String[] nativeArgs;

	public MurlJniBridge(String[] nativeArgs)
	{
		this.nativeArgs = nativeArgs;
	}

	/**
	 * These instance methods act on the native object tied to this bridge; every static method
	 * below instead receives the handle as its first argument.
	 */
	public native void Init(MurlPlatform platform);
	public native void DeInit();
	public native long GetNativePlatform();

	// Platform and engine lifecycle: each returns 0 on failure.
	public static native int InitNativePlatform(long handle, MurlConfiguration configuration);
	public static native int DeInitNativePlatform(long handle);
	public static native int SetNativeBackBufferConfig(long handle, MurlConfiguration configuration);
	/**
	 * Fills the passed object in place, so after the call the caller's own MurlConfiguration holds
	 * the engine's values, such as mDeactivatedAppRunState and the navigation bar flags.
	 */
	public static native void GetNativePlatformConfig(long handle, MurlConfiguration configuration);
	/**
	 * glEsVersion and engineMode are plain ints passed through as given; UpdateSurface later takes
	 * a Surface of the same type for the same handle.
	 */
	public static native int CreateEngine(long handle, int glEsVersion, int engineMode, Surface surface);
	public static native int InitEngine(long handle);
	public static native int StartEngine(long handle);
	public static native int StopEngine(long handle);
	public static native int DeInitEngine(long handle);
	public static native int DestroyEngine(long handle);
	public static native int PauseEngine(long handle);
	public static native int ContinueEngine(long handle);
	public static native int SuspendEngine(long handle);
	public static native int ResumeEngine(long handle);
	public static native void SaveEngineData(long handle);
	public static native int GetDisplaySurfaceWidth(long handle);
	public static native int GetDisplaySurfaceHeight(long handle);
	public static native int GetGlEsVersion(long handle);
	public static native int GetNumberOfAntialiasSamples(long handle);

	// Surface and frames.
	public static native int UpdateSurface(long handle, Surface surface);
	/**
	 * The new size goes over as two ints rather than through a MurlConfiguration.
	 */
	public static native int Resize(long handle, int width, int height);
	public static native int BeginFrame(long handle);
	public static native int EndFrame(long handle);

	// Input.
	public static native void RawButtonDown(long handle, int button);
	public static native void RawButtonUp(long handle, int button);
	/**
	 * Touch calls carry the Android pointer id, which stays the same for one finger from down
	 * through moves to up, together with view-relative coordinates from MotionEvent.getX and getY.
	 */
	public static native void RawTouchDown(long handle, int id, float x, float y);
	/**
	 * GlViewTouchListener sends this for every pointer on each ACTION_MOVE, not only for the one
	 * that moved; for ACTION_CANCEL it sends RawTouchUp for every pointer, so the engine gets no
	 * separate cancel call.
	 */
	public static native void RawTouchMove(long handle, int id, float x, float y);
	public static native void RawTouchUp(long handle, int id, float x, float y);
	public static native void KeyboardInputCode(long handle, int keyCode);
	/**
	 * The code point is a full int, so a character outside the Basic Multilingual Plane arrives in
	 * one call rather than as two UTF-16 halves.
	 */
	public static native void KeyboardInputUTF32(long handle, int codePoint);

	// Sensors, location and device state.
	public static native void SetAccelerometerAvailable(long handle, boolean available);
	/**
	 * There is one Set…Available call and one Is…Requested query per sensor kind: accelerometer,
	 * gyroscope, heading and location.
	 */
	public static native void SetGyroscopeAvailable(long handle, boolean available);
	public static native void SetHeadingAvailable(long handle, boolean available);
	public static native void SetLocationAvailable(long handle, boolean available);
	public static native boolean IsAccelerometerRequested(long handle);
	public static native boolean IsGyroscopeRequested(long handle);
	public static native boolean IsHeadingRequested(long handle);
	public static native boolean IsLocationRequested(long handle);
	public static native float GetRequestedLocationDistanceFilter(long handle);
	public static native float GetRequestedLocationAccuracy(long handle);
	public static native void AccelerometerChanged(long handle, float x, float y, float z);
	public static native void GyroscopeChanged(long handle, float x, float y, float z);
	public static native void HeadingChanged(long handle, float x, float y, float z, float magneticHeading, float trueHeading);
	public static native void StartedShaking(long handle);
	public static native void StoppedShaking(long handle);
	public static native void SetMemoryWarning(long handle, boolean lowMemory);
	/**
	 * The fix arrives as separate primitives matching the latitude, longitude, altitude, speed and
	 * accuracy fields of LocationProviderEntry, plus a specificAccuracy float.
	 */
	public static native void LocationChanged(long handle, double latitude, double longitude, double altitude, float speed, float accuracy, float specificAccuracy);
	public static native void LocationStatusChanged(long handle, int status);
	public static native void OrientationChanged(long handle, int orientation, int accelerometerRotation);

	// Dialogs, URL requests and the app store.
	public static native void SystemDialogClosed(long handle, int dialogId, int result);
	public static native void UrlRequestNotifyResponseStatusCode(long handle, int requestId, int statusCode);
	public static native void UrlRequestNotifyResponseHeader(long handle, int requestId, String name, String value);
	/**
	 * The array and its length travel separately, so the buffer passed need not be exactly as long
	 * as the chunk it carries.
	 */
	public static native void UrlRequestNotifyResponseData(long handle, int requestId, byte[] data, int length);
	public static native void UrlRequestFinished(long handle, int requestId);
	public static native void UrlRequestRejected(long handle, int requestId);
	public static native void UrlRequestCancelled(long handle, int requestId);
	public static native void AppStoreConnected(long handle);
}
