// Stand-in for the native Murl engine (not part of this project): a Robolectric shadow of MurlJniBridge that
// records every call in EngineRecord and answers as the engine would: a handle from Init, 1 (success) from
// each lifecycle and frame call, the display size and GLES version it was given, no antialiasing, and the
// sensor and location requests a test told it to make. It holds no game logic.
package at.ixrelix.murl.engine;

import android.view.Surface;

import at.ixrelix.murl.MurlConfiguration;
import at.ixrelix.murl.MurlJniBridge;
import at.ixrelix.murl.MurlPlatform;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MurlJniBridge.class)
public class ShadowMurlJniBridge {
	private static long sNextHandle = 1;
	private static int sDisplayWidth;
	private static int sDisplayHeight;
	private static int sGlEsVersion;

	// Requests the engine is told to make (by a test); read through Is*Requested / GetRequested*.
	public static boolean accelerometerRequested;
	public static boolean gyroscopeRequested;
	public static boolean headingRequested;
	public static boolean locationRequested;
	public static float locationDistanceFilter;
	public static float locationAccuracy;

	private long handle;

	// Robolectric does not reset custom shadows between tests: a test that tells the engine to make
	// requests calls this afterwards.
	public static void reset() {
		// sNextHandle is not reset, so handles keep rising across tests and no two Init calls in
		// one run share a value.
		sDisplayWidth = sDisplayHeight = sGlEsVersion = 0;
		accelerometerRequested = gyroscopeRequested = headingRequested = locationRequested = false;
		locationDistanceFilter = locationAccuracy = 0;
	}

	private static int ok(String name, Object... args) {
		EngineRecord.record(name, args);
		return 1;
	}

	@Implementation
	protected void Init(MurlPlatform platform) {
		// The handle is a counter value (1, 2, 3, ...), not a native platform pointer, and DeInit
		// sets it back to 0.
		handle = sNextHandle++;
		EngineRecord.record("Init", handle);
	}

	@Implementation
	protected void DeInit() {
		EngineRecord.record("DeInit", handle);
		handle = 0;
	}

	@Implementation
	protected long GetNativePlatform() {
		EngineRecord.record("GetNativePlatform", handle);
		return handle;
	}

	@Implementation
	protected static int InitNativePlatform(long h, MurlConfiguration c) {
		sDisplayWidth = c.mDisplaySurfaceWidth;
		sDisplayHeight = c.mDisplaySurfaceHeight;
		return ok("InitNativePlatform", h, c.mDisplaySurfaceWidth, c.mDisplaySurfaceHeight);
	}

	@Implementation protected static int DeInitNativePlatform(long h) { return ok("DeInitNativePlatform", h); }

	@Implementation
	protected static int SetNativeBackBufferConfig(long h, MurlConfiguration c) {
		// Only the red and depth bit counts are recorded; the rest of the configuration is not
		// read.
		return ok("SetNativeBackBufferConfig", h, c.mDisplaySurfaceRedBits, c.mDisplaySurfaceDepthBits);
	}

	/**
	 * Nothing is written into c, so the caller's configuration comes back as it was passed in.
	 */
	@Implementation protected static void GetNativePlatformConfig(long h, MurlConfiguration c) { ok("GetNativePlatformConfig", h); }

	@Implementation
	protected static int CreateEngine(long h, int glEsVersion, int engineMode, Surface surface) {
		sGlEsVersion = glEsVersion;
		return ok("CreateEngine", h, glEsVersion, engineMode);
	}

	@Implementation protected static int InitEngine(long h) { return ok("InitEngine", h); }
	@Implementation protected static int StartEngine(long h) { return ok("StartEngine", h); }
	@Implementation protected static int StopEngine(long h) { return ok("StopEngine", h); }
	@Implementation protected static int DeInitEngine(long h) { return ok("DeInitEngine", h); }
	@Implementation protected static int DestroyEngine(long h) { return ok("DestroyEngine", h); }
	@Implementation protected static int PauseEngine(long h) { return ok("PauseEngine", h); }
	@Implementation protected static int ContinueEngine(long h) { return ok("ContinueEngine", h); }
	@Implementation protected static int SuspendEngine(long h) { return ok("SuspendEngine", h); }
	@Implementation protected static int ResumeEngine(long h) { return ok("ResumeEngine", h); }
	@Implementation protected static void SaveEngineData(long h) { ok("SaveEngineData", h); }

	@Implementation protected static int GetDisplaySurfaceWidth(long h) { ok("GetDisplaySurfaceWidth", h); return sDisplayWidth; }
	@Implementation protected static int GetDisplaySurfaceHeight(long h) { ok("GetDisplaySurfaceHeight", h); return sDisplayHeight; }
	@Implementation protected static int GetGlEsVersion(long h) { ok("GetGlEsVersion", h); return sGlEsVersion; }
	/**
	 * This returns 1 whatever back-buffer configuration was set.
	 */
	@Implementation protected static int GetNumberOfAntialiasSamples(long h) { return ok("GetNumberOfAntialiasSamples", h); }

	@Implementation protected static int UpdateSurface(long h, Surface surface) { return ok("UpdateSurface", h); }
	/**
	 * Resize is only recorded: GetDisplaySurfaceWidth and GetDisplaySurfaceHeight keep returning
	 * the size given to InitNativePlatform.
	 */
	@Implementation protected static int Resize(long h, int width, int height) { return ok("Resize", h, width, height); }
	@Implementation protected static int BeginFrame(long h) { return ok("BeginFrame", h); }
	@Implementation protected static int EndFrame(long h) { return ok("EndFrame", h); }

	/**
	 * Input, sensor, dialog and URL events from here on only leave a record, and none of them
	 * changes what the getters return.
	 */
	@Implementation protected static void RawButtonDown(long h, int button) { ok("RawButtonDown", h, button); }
	@Implementation protected static void RawButtonUp(long h, int button) { ok("RawButtonUp", h, button); }
	@Implementation protected static void RawTouchDown(long h, int id, float x, float y) { ok("RawTouchDown", h, id, x, y); }
	@Implementation protected static void RawTouchMove(long h, int id, float x, float y) { ok("RawTouchMove", h, id, x, y); }
	@Implementation protected static void RawTouchUp(long h, int id, float x, float y) { ok("RawTouchUp", h, id, x, y); }
	@Implementation protected static void KeyboardInputCode(long h, int keyCode) { ok("KeyboardInputCode", h, keyCode); }
	@Implementation protected static void KeyboardInputUTF32(long h, int codePoint) { ok("KeyboardInputUTF32", h, codePoint); }

	@Implementation protected static void SetAccelerometerAvailable(long h, boolean a) { ok("SetAccelerometerAvailable", h, a); }
	@Implementation protected static void SetGyroscopeAvailable(long h, boolean a) { ok("SetGyroscopeAvailable", h, a); }
	@Implementation protected static void SetHeadingAvailable(long h, boolean a) { ok("SetHeadingAvailable", h, a); }
	@Implementation protected static void SetLocationAvailable(long h, boolean a) { ok("SetLocationAvailable", h, a); }
	@Implementation protected static boolean IsAccelerometerRequested(long h) { ok("IsAccelerometerRequested", h); return accelerometerRequested; }
	@Implementation protected static boolean IsGyroscopeRequested(long h) { ok("IsGyroscopeRequested", h); return gyroscopeRequested; }
	@Implementation protected static boolean IsHeadingRequested(long h) { ok("IsHeadingRequested", h); return headingRequested; }
	@Implementation protected static boolean IsLocationRequested(long h) { ok("IsLocationRequested", h); return locationRequested; }
	@Implementation protected static float GetRequestedLocationDistanceFilter(long h) { ok("GetRequestedLocationDistanceFilter", h); return locationDistanceFilter; }
	@Implementation protected static float GetRequestedLocationAccuracy(long h) { ok("GetRequestedLocationAccuracy", h); return locationAccuracy; }
	@Implementation protected static void AccelerometerChanged(long h, float x, float y, float z) { ok("AccelerometerChanged", h, x, y, z); }
	@Implementation protected static void GyroscopeChanged(long h, float x, float y, float z) { ok("GyroscopeChanged", h, x, y, z); }
	@Implementation protected static void HeadingChanged(long h, float x, float y, float z, float magnetic, float heading) { ok("HeadingChanged", h, x, y, z, magnetic, heading); }
	@Implementation protected static void StartedShaking(long h) { ok("StartedShaking", h); }
	@Implementation protected static void StoppedShaking(long h) { ok("StoppedShaking", h); }
	@Implementation protected static void SetMemoryWarning(long h, boolean low) { ok("SetMemoryWarning", h, low); }
	@Implementation protected static void LocationChanged(long h, double lat, double lon, double alt, float speed, float accuracy, float specificAccuracy) { ok("LocationChanged", h, lat, lon, alt, speed, accuracy, specificAccuracy); }
	@Implementation protected static void LocationStatusChanged(long h, int status) { ok("LocationStatusChanged", h, status); }
	@Implementation protected static void OrientationChanged(long h, int orientation, int rotation) { ok("OrientationChanged", h, orientation, rotation); }

	@Implementation protected static void SystemDialogClosed(long h, int id, int result) { ok("SystemDialogClosed", h, id, result); }
	@Implementation protected static void UrlRequestNotifyResponseStatusCode(long h, int id, int code) { ok("UrlRequestNotifyResponseStatusCode", h, id, code); }
	@Implementation protected static void UrlRequestNotifyResponseHeader(long h, int id, String name, String value) { ok("UrlRequestNotifyResponseHeader", h, id, name, value); }
	/**
	 * Only the first length bytes are kept, as an ISO-8859-1 string, so the record holds
	 * comparable text and anything past length is dropped.
	 */
	@Implementation protected static void UrlRequestNotifyResponseData(long h, int id, byte[] data, int length) { ok("UrlRequestNotifyResponseData", h, id, new String(data, 0, length, java.nio.charset.StandardCharsets.ISO_8859_1)); }
	@Implementation protected static void UrlRequestFinished(long h, int id) { ok("UrlRequestFinished", h, id); }
	@Implementation protected static void UrlRequestRejected(long h, int id) { ok("UrlRequestRejected", h, id); }
	@Implementation protected static void UrlRequestCancelled(long h, int id) { ok("UrlRequestCancelled", h, id); }
	@Implementation protected static void AppStoreConnected(long h) { ok("AppStoreConnected", h); }
}
