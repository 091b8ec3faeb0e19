package at.ixrelix.murl;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;

import java.io.File;

import logging.GlLog;

/**
 * The platform configuration that the GL thread hands to the engine and reads back from it. Init
 * fills the file category paths from the activity's folders and the display size and natural
 * orientation from the display.
 */
public final class MurlConfiguration
{
	public MurlPlatform platform;

	// File category paths, each ending in a separator.
	public String mFileCategoryPathRoot = "";
	public String mFileCategoryPathApplication = "";
	public String mFileCategoryPathCurrent = "";
	public String mFileCategoryPathResource = "";
	public String mFileCategoryPathShared = "";
	public String mFileCategoryPathPrivate = "";
	public String mFileCategoryPathCache = "";
	public String mFileCategoryPathTemporary = "";
	public String mFileCategoryPathLibrary = "";

	// Display surface.
	public int mDisplaySurfaceWidth;
	public int mDisplaySurfaceHeight;
	public int mDisplaySurfaceRedBits;
	public int mDisplaySurfaceGreenBits;
	public int mDisplaySurfaceBlueBits;
	public int mDisplaySurfaceAlphaBits;
	public int mDisplaySurfaceDepthBits;
	public int mDisplaySurfaceStencilBits;
	public boolean mIsLandscapeNatural;

	// App behaviour; the engine may change these through GetNativePlatformConfig.
	public boolean mHideNavigationBarImmersiveStickyEnabled;
	public boolean mLowProfileNavigationBarEnabled;
	public String mDeactivatedAppRunState = "PAUSED";
	public boolean mAsyncLoadingAllowed;
	public boolean mHasWindowFocus;

	/**
	 * immersiveSticky sets the initial system UI mode: immersive sticky when true, else none.
	 */
	public MurlConfiguration(boolean immersiveSticky)
	{
		mHideNavigationBarImmersiveStickyEnabled = immersiveSticky;
	}

	public final void Init(Activity activity, MurlPlatform platform)
	{
		this.platform = platform;

		File files = activity.getFilesDir();
		File cache = activity.getCacheDir();
		File shared = activity.getExternalFilesDir(null);
		mFileCategoryPathRoot = "/";
		mFileCategoryPathApplication = path(new File(activity.getApplicationInfo().sourceDir).getParentFile());
		mFileCategoryPathCurrent = path(files);
		mFileCategoryPathResource = path(files);
		mFileCategoryPathShared = shared != null ? path(shared) : path(files);
		mFileCategoryPathPrivate = path(files);
		mFileCategoryPathCache = path(cache);
		mFileCategoryPathTemporary = path(cache);
		mFileCategoryPathLibrary = activity.getApplicationInfo().nativeLibraryDir == null ? "" : activity.getApplicationInfo().nativeLibraryDir + "/";

		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getRealMetrics(metrics);
		int rotation = display.getRotation();
		boolean rotated = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
		// The natural orientation is landscape when the unrotated display is wider than high.
		mIsLandscapeNatural = rotated ? metrics.heightPixels > metrics.widthPixels : metrics.widthPixels > metrics.heightPixels;
		synchronized(this)
		{
			mDisplaySurfaceWidth = metrics.widthPixels;
			mDisplaySurfaceHeight = metrics.heightPixels;
			notifyAll();
		}
	}

	private static String path(File dir)
	{
		return dir == null ? "" : dir.getAbsolutePath() + "/";
	}

	/**
	 * Blocks until the display surface has a size in both dimensions.
	 */
	public final synchronized void WaitForViewSize()
	{
		try {
			while(mDisplaySurfaceWidth <= 0 || mDisplaySurfaceHeight <= 0)
				wait(100);
		} catch(InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public final void WindowFocusChanged(boolean focus)
	{
		mHasWindowFocus = focus;
	}

	public final void DumpConfig()
	{
		GlLog.log("MurlConfiguration: display " + mDisplaySurfaceWidth + "x" + mDisplaySurfaceHeight
			+ " rgba=" + mDisplaySurfaceRedBits + mDisplaySurfaceGreenBits + mDisplaySurfaceBlueBits + mDisplaySurfaceAlphaBits
			+ " depth=" + mDisplaySurfaceDepthBits + " stencil=" + mDisplaySurfaceStencilBits
			+ " landscapeNatural=" + mIsLandscapeNatural + " immersiveSticky=" + mHideNavigationBarImmersiveStickyEnabled
			+ " lowProfile=" + mLowProfileNavigationBarEnabled + " deactivated=" + mDeactivatedAppRunState
			+ " asyncLoading=" + mAsyncLoadingAllowed + " focus=" + mHasWindowFocus);
		GlLog.log("MurlConfiguration: private=" + mFileCategoryPathPrivate + " cache=" + mFileCategoryPathCache
			+ " shared=" + mFileCategoryPathShared);
	}
}
