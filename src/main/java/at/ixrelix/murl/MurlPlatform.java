/*
 * Holds the app-wide objects of a running engine and drives the GL thread through the app
 * lifecycle. Each lifecycle method sets fields on MurlGlThread, such as requestedSurfaceState,
 * suspendPending and surfaceReady, while holding that thread's monitor, then calls notifyAll.
 * start, stop and shutdown also wait on the same monitor until the thread reports the new state.
 * Lifecycle listeners are notified before the GL thread is suspended or shut down, and after it is
 * resumed. Preferences are stored as strings in the activity's private preferences.
 */
package at.ixrelix.murl;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.provider.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import extension.PlatformExtension;
import logging.GlLog;
import modules.ModuleHost;
import permissions.PermissionHandler;
import preferences.PreferenceProvider;
import render.Renderer;
import storage.DataStore;

// -------------------------------------------------------------------------------------------------------------------
// Murl
// Platform object holding the main features of Murl.
// -------------------------------------------------------------------------------------------------------------------

public class MurlPlatform
{

	public Activity						activity;			// The activity the view is running in.
	public MurlActivity					murlActivity;
	public MurlJniBridge				jniBridge;
	public MurlGLView					glView;
	public MurlConfiguration			configuration;
	public ModuleHost					moduleHost;
	public Renderer						renderer;
	public TextLayouter					textLayouter;
	public DataStore					dataStore;
	public PreferenceProvider			preferenceProvider;
	public PlatformExtension			extension;
	public DialogManager				dialogManager;
	public PermissionHandler			permissionHandler;
	/**
	 * Open asset descriptors keyed by integer id; shutdown closes them all and clears the map.
	 */
	public final HashMap<Integer,AssetFileDescriptor> assetDescriptors = new HashMap<Integer,AssetFileDescriptor>();

	// Lifecycle: list of lifecycle listeners.
	public ModuleHost listeners = new ModuleHost();

	// -------------------------------------------------------------------------------------------------------------------
	// Asychronous command processing.
	// -------------------------------------------------------------------------------------------------------------------

	public final CommandThread	commandThread;


	public MurlPlatform() {
		// The command thread's platform, queue and exit flag are set before start(), so the new
		// thread sees them already assigned.
		commandThread = new CommandThread();
		commandThread.platform = this;
		commandThread.queue = new ArrayList<>();
		commandThread.exitRequested = false;
		commandThread.start();		// Start the command thread early.
	}

	public final String getFileCategoryPath(String category)
	{
		// Matches exact, case-sensitive names only: "root" returns "", like any unknown name.
		// category must be non-null, since compareTo is called on it.
		if(category.compareTo("ROOT")==0)
			return configuration.mFileCategoryPathRoot;
		else if(category.compareTo("APPLICATION")==0)
			return configuration.mFileCategoryPathApplication;
		else if(category.compareTo("CURRENT")==0)
			return configuration.mFileCategoryPathCurrent;
		else if(category.compareTo("RESOURCE")==0)
			return configuration.mFileCategoryPathResource;
		else if(category.compareTo("SHARED")==0)
			return configuration.mFileCategoryPathShared;
		else if(category.compareTo("PRIVATE")==0)
			return configuration.mFileCategoryPathPrivate;
		else if(category.compareTo("CACHE")==0)
			return configuration.mFileCategoryPathCache;
		else if(category.compareTo("TEMPORARY")==0)
			return configuration.mFileCategoryPathTemporary;
		else if(category.compareTo("LIBRARY")==0)
			return configuration.mFileCategoryPathLibrary;
		return "";
	}

	// -------------------------------------------------------------------------------------------------------------------
	// Preferences.
	// -------------------------------------------------------------------------------------------------------------------

	// Returns the stored string, or "" if there is none.
	public final String getPreferenceString(String key) {
		String value = "";
		try {
			// Uses the activity's private preferences (mode 0). Any exception is swallowed and
			// leaves the empty default, such as a missing provider or a ClassCastException from a
			// non-string value.
			value = ((Activity) preferenceProvider.activity).getPreferences(0).getString(key, "");
		} catch (Exception exception) { }
		return value;
	}

	// Returns 1 if the key is present, else 0.
	public final int hasPreference(String key) {
		int result = 0;
		try {
			// A stored value of any type counts as present.
			if(((Activity) preferenceProvider.activity).getPreferences(0).contains(key))
				result = 1;
		} catch (Exception exception) { }
		return result;
	}

	// Returns 1 on success, else 0.
	public final int setPreference(String key, String value) {
		int result = 0;
		try {
			SharedPreferences.Editor editor = ((Activity) preferenceProvider.activity).getPreferences(0).edit();
			editor.putString(key, value);
			// commit writes synchronously. The result of 1 reflects only that no exception
			// occurred.
			editor.commit();
			result = 1;
		} catch (Exception exception) { }
		return result;
	}

	// -------------------------------------------------------------------------------------------------------------------
	// Lifecycle.
	// -------------------------------------------------------------------------------------------------------------------

	public final void shutdown() {
		// Shutdown all listeners
		for(LifecycleListener listener : listeners.values()) listener.onDestroy();

		// Ask the GL thread to exit and wait for it.
		MurlGlThread glThread = glView.glThread;
		// Shutdown runs in order: listeners get onDestroy, then the GL thread is stopped and
		// joined, and only then are the render and backend objects released.
		GlLog.log("MurlGLThread::RequestExitAndWait() ...");
		synchronized(glThread)
		{
			// State 0 asks the GL thread to release its surface. running is cleared and the thread
			// woken again only after appliedSurfaceState reports 0. An interrupt ends that wait
			// early, and shutdown carries on.
			glThread.requestedSurfaceState = 0;
			glThread.notifyAll();
			try {
				while(glThread.appliedSurfaceState!=0) glThread.wait();
			} catch (InterruptedException e) { }
			glThread.running = false;
			glThread.notifyAll();
		}
		try {
			glThread.join();
		} catch (InterruptedException e) {
			// Re-asserts the interrupt flag. Cleanup then continues even though the GL thread may
			// still be alive.
			Thread.currentThread().interrupt();
		}
		GlLog.log("MurlGLThread::RequestExitAndWait() done");

		// Close view/render system objects
		dataStore = null;
		// Released only after the join above has returned.
		textLayouter.width = 0;
		textLayouter.height = 0;
		textLayouter.bitmap = null;
		textLayouter.canvas = null;
		textLayouter.paint = null;
		textLayouter = null;
		this.renderer = null;

		// Close backend communicator objects
		moduleHost.close(); moduleHost = null;
		jniBridge.DeInit(); jniBridge = null;

		for(AssetFileDescriptor afdescriptor : assetDescriptors.values())
		{
			try {
				// An IOException on one descriptor is printed, and the loop goes on to close the
				// rest.
				afdescriptor.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		assetDescriptors.clear();

	}

	public final void restart() {
		// Only logs while holding the GL thread's monitor; the listeners then get onRestart.
		synchronized(glView.glThread)
		{
			GlLog.log("MurlGLThread::Restart() ...");
			GlLog.log("MurlGLThread::Restart() done");
		}

		// Notify listeners
		for(LifecycleListener listener : listeners.values()) listener.onRestart();
	}

	/**
	 * Before the GL thread has started, clearing suspendPending is all that happens. After it has
	 * started, only a suspended engine is touched. With an offscreen surface, the thread is woken
	 * and this call blocks until engineSuspended clears. An interrupt ends that wait silently.
	 */
	public final void start() {
		// Notify the GL thread.
		MurlGlThread glThread = glView.glThread;
		synchronized(glThread)
		{
			GlLog.log("MurlGLThread::Start() ...");
			if(!glThread.threadStarted)
			{
				glThread.suspendPending = false;
				GlLog.log("MurlGLThread::Start() done while not ready");
			}
			else
			{
				if(glThread.engineSuspended)
				{
					glThread.suspendPending = false;
					// Only waits when an offscreen surface exists. Otherwise it returns with
					// engineSuspended still set.
					if(glThread.hasOffscreenSurface)
					{
						GlLog.log("MurlGLThread::Start(): trigger resume");
						glThread.notifyAll();
						try {
							while(glThread.engineSuspended) glThread.wait();
						} catch (InterruptedException e) { }
					}
					else
					{
						GlLog.log("MurlGLThread::Start(): no offscreen surface, delay resume");
					}
				}
				GlLog.log("MurlGLThread::Start() done");
			}
		}

		// Notify listeners
		for(LifecycleListener listener : listeners.values()) listener.onStart();
	}

	/**
	 * Listeners hear onStop first. Once the GL thread has started and is not yet suspended,
	 * suspendPending is set and this call blocks until engineSuspended is set. Before the thread
	 * has started, suspendPending is simply left set.
	 */
	public final void stop() {
		// Notify listeners
		for(LifecycleListener listener : listeners.values()) listener.onStop();

		// Notify the GL thread.
		MurlGlThread glThread = glView.glThread;
		synchronized(glThread)
		{
			GlLog.log("MurlGLThread::Stop() ...");
			if(!glThread.threadStarted)
			{
				glThread.suspendPending = true;
				GlLog.log("MurlGLThread::Stop() done while not ready");
			}
			else
			{
				if(!glThread.engineSuspended)
				{
					glThread.suspendPending = true;
					glThread.notifyAll();
					try {
						while(!glThread.engineSuspended) glThread.wait();
					} catch (InterruptedException e) { }
				}
				GlLog.log("MurlGLThread::Stop() done");
			}
		}
	}

	// Set window focus.
	public final void setWindowFocus(boolean focus) {
		MurlGLView glView = this.glView;
		MurlGlThread glThread = glView.glThread;
		synchronized(glThread)
		{
			GlLog.log("MurlGLThread::SetWindowFocus(): focus="+focus);

			// Activate or deactivate the keyboard in the thread-context.
			glThread.keyboardRequested = focus;

			glThread.configuration.WindowFocusChanged(focus);

			// Pausing on focus loss and resuming on focus gain both happen only when
			// mDeactivatedAppRunState is exactly "PAUSED". A visible keyboard is hidden on every
			// focus loss.
			if (!focus) {
				// Hide the keyboard if it was shown.
				if (glThread.keyboardVisible)
					glThread.hideKeyboard();
				if (glThread.configuration.mDeactivatedAppRunState.compareTo("PAUSED") == 0) {
					GlLog.log("MurlGLThread::SetWindowFocus(): call Pause() ...");
					glThread.pauseThread();
					GlLog.log("MurlGLThread::SetWindowFocus(): call Pause() done");
				}
			}
			else if (glThread.configuration.mDeactivatedAppRunState.compareTo("PAUSED") == 0) {
				GlLog.log("MurlGLThread::SetWindowFocus(): call Resume() ...");
				glThread.resumeThread();
				GlLog.log("MurlGLThread::SetWindowFocus(): call Resume() done");
			}
			glThread.notifyAll();
			GlLog.log("MurlGLThread::SetWindowFocus() done");
		}
		// Read the auto rotate preference.
		try
		{
			// Read after the GL thread's monitor is released. A missing setting counts as
			// auto-rotate enabled (1).
			glView.accelerometerRotation = Settings.System.getInt(glView.context.getContentResolver(),Settings.System.ACCELEROMETER_ROTATION);
		}
		catch(Settings.SettingNotFoundException exception)
		{
			glView.accelerometerRotation = 1;
		}
	}

	public final void clearRenderPaused() {
		MurlGlThread glThread = glView.glThread;
		synchronized(glThread)
		{
			// Clears keyboardVisible only once an input connection exists; nothing else is
			// changed.
			if(glThread.view.inputConnection!=null)
			{
				glThread.keyboardVisible = false;
			}
		}
	}

	/**
	 * A width or height of 0 withdraws the surface (state 0) and disables recreation. For example,
	 * a resize from 800x480 to 1024x600 with a ready surface takes a new request id, while 1024x0
	 * sets the state to 0. An unchanged size only notifies.
	 */
	public final void resizeSurface(int width,int height) {
		MurlGlThread glThread = glView.glThread;
		synchronized(glThread)
		{
			GlLog.log("MurlGLThread::ResizeSurface(): w="+width+" h="+height);

			// Only act when the dimensions have really changed.
			if (width != glThread.surfaceWidth || height != glThread.surfaceHeight)
			{
				// Each request takes a new id from nextSurfaceRequest, so a resize always differs
				// from the current state.
				glThread.surfaceWidth = width;
				glThread.surfaceHeight = height;

				if(glThread.surfaceWidth==0||glThread.surfaceHeight==0)
				{
					glThread.recreateSurfaceOnContinue = false;
					glThread.requestedSurfaceState = 0;
				}
				else
				{
					glThread.recreateSurfaceOnContinue = true;

					// Only request the resize if the surface was created ready!
					if(glThread.surfaceReady) glThread.requestedSurfaceState = MurlGlThread.nextSurfaceRequest++;
				}
			}

			glThread.notifyAll();
			GlLog.log("MurlGLThread::ResizeSurface() done");
		}
	}

	public final void createSurface() {
		MurlGlThread glThread = glView.glThread;
		synchronized(glThread)
		{
			GlLog.log("MurlGLThread::CreateSurface() ...");

			// When recreateSurfaceOnContinue is not set, only surfaceReady is recorded, and a
			// later nonzero resizeSurface issues the request.
			glThread.surfaceReady = true;
			// A new surface clears the drop that surfaceDestroyed left in frameGate, which the
			// next pass would otherwise take for this surface.
			glThread.frameGate.pending = false;

			// Only request the surface if it has a valid size.
			if(glThread.recreateSurfaceOnContinue) { glThread.requestedSurfaceState = MurlGlThread.nextSurfaceRequest++; }

			glThread.notifyAll();
			GlLog.log("MurlGLThread::CreateSurface() done");
		}
	}

}
