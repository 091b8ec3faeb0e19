/*
 * Base activity that ties the Android lifecycle to a shared platform object and a native engine.
 * onCreate builds the platform: it loads the configuration, instantiates plugin listeners by
 * reflection, creates the JNI bridge, starts a GL thread for the game view, and sets up dialog,
 * text layout, storage, preference and permission helpers. Later callbacks either forward to the
 * plugin listeners or post numeric commands to the platform's command thread. Callbacks other than
 * onActivityResult expect onCreate to have built platform first.
 */
package at.ixrelix.murl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import net.lantavio.connectgame.connectgameBase;

import permissions.PermissionHandler;

import preferences.PreferenceProvider;

import storage.DataStore;

import tasks.UiThreadTask;

@TargetApi(Build.VERSION_CODES.P)
public abstract class MurlActivityBase extends Activity implements MurlActivity
{
	/**
	 * Shared state created in onCreate; the callbacks, the dialog manager, the GL view and the GL
	 * thread all reach each other through it.
	 */
	public MurlPlatform platform;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// With no platform yet there are no plugin listeners, so only the superclass sees the
		// result.
		if(platform == null)
			return;

		// Every plugin registered in moduleHost gets the result, in the map's iteration order.
		Iterator<LifecycleListener> iterator = platform.moduleHost.values().iterator();
		
		while(iterator.hasNext())
		{
			LifecycleListener listener = iterator.next();
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onBackPressed()
	{
		MurlGLView glView = platform.glView;
		// A back press reaches the native engine as a press and release of raw button 1, only
		// while the GL view reports it is running; super is not called, so the default Activity
		// back handling never runs.
		if(glView.isRunning())
		{
			MurlJniBridge.RawButtonDown(glView.nativeHandle, 1);
			MurlJniBridge.RawButtonUp(glView.nativeHandle, 1);
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration theConfiguration)
	{
		super.onConfigurationChanged(theConfiguration);
		theConfiguration.toString();
	}

	@Override
	public void onCreate(
		Bundle savedInstanceState
	)
	{
		super.onCreate(savedInstanceState);

		// The title feature has to be requested before any content is added to the window, so it
		// comes straight after super.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Laying out into the short-edge cutout area is only available from API level P.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}

		platform              = new MurlPlatform();
		// The same object serves both as the MurlActivity contract and as the plain Activity for
		// the platform.
		platform.murlActivity = this;
		platform.activity     = this;
		((connectgameBase)this).initActivity();
		// initialize the platform
		//
		{
			// load the configuration.
			//
			platform.configuration = new MurlConfiguration(true);
			platform.configuration.Init(platform.activity, platform);

			// moduleHost and listeners are the same map object, so plugins put here are visible
			// through both fields.
			platform.moduleHost = platform.listeners;
			ArrayList<String> classNames = new ArrayList<>();
			Collections.addAll(classNames, platform.murlActivity.getPluginClassNames());

			// instantiate the listed plugin classes, skipping those that cannot be created
			for(String className : classNames)
			{
				// Class names may use slashes as separators, e.g. "a/b/Plugin" becomes
				// "a.b.Plugin" before Class.forName.
				String name = className.replace('/', '.');
				try
				{
					// Each plugin needs a public constructor taking an Activity; one that fails to
					// load or construct is left out, and a repeated name replaces the earlier
					// instance under the same key.
					Object instance = Class.forName(name).getConstructor(Activity.class).newInstance(platform.murlActivity);
					platform.moduleHost.put(name, (LifecycleListener) instance);
				} catch(ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e)
				{
				}
			}

			// The bridge gets getNativeArgs, which returns the plugin class names unless a
			// subclass overrides it.
			platform.jniBridge = new MurlJniBridge(platform.murlActivity.getNativeArgs());
			platform.jniBridge.Init(platform);

			// createGameView has to return a MurlGLView or null, since the result is cast.
			MurlGLView glView = (MurlGLView) platform.murlActivity.createGameView();
			platform.glView = glView;
			// Without a view no GL thread is started, but the renderer below is still created,
			// with a null view.
			if(glView != null)
			{
				glView.setFocusable(true);
				platform.glView.setFocusableInTouchMode(true);
				MurlGLView view = platform.glView;
				MurlConfiguration configuration = platform.configuration;
				view.platform      = platform;
				// The view and the GL thread get the same native handle, read from the bridge
				// after its Init call.
				view.nativeHandle  = platform.jniBridge.GetNativePlatform();
				view.configuration = configuration;

				// The GL thread starts with zero surface size and every pause and ready flag
				// false; its frame gate is a SurfaceLocker bound to this thread.
				MurlGlThread glThread = new MurlGlThread();
				glThread.platform                   = platform;
				glThread.nativeHandle               = platform.jniBridge.GetNativePlatform();
				glThread.frameGate                  = new SurfaceLocker(glThread);
				glThread.view                       = view;
				glThread.configuration              = configuration;
				glThread.surfaceWidth               = 0;
				glThread.surfaceHeight              = 0;
				glThread.pauseRequested             = false;
				glThread.enginePaused               = false;
				glThread.surfaceReady               = false;
				glThread.contextReady               = false;
				glThread.setName("GLThread");
				view.glThread = glThread;

				// The holder's surface is stored on the view and handed to the thread before
				// start, so the thread has it from its first run.
				Surface surface = view.surface = view.surfaceHolder.getSurface();
				view.glThread.setSurface(surface);
				view.glThread.start();
				// Clearing and then requesting focus makes the view take input focus anew once
				// setup is done.
				view.clearFocus();
				view.requestFocus();
			}

			platform.renderer = platform.murlActivity.createRenderer(platform.glView);
			synchronized(platform.renderer)
			{
			}

			// onCreateDialog reads dialogs from this SparseArray by id; ids are handed out from 1,
			// and currentId starts at -1.
			DialogManager dialogManager = new DialogManager();
			dialogManager.dialogs         = new SparseArray<>();
			dialogManager.activity        = platform.activity;
			dialogManager.platform        = platform;
			dialogManager.view            = platform.glView;
			dialogManager.nextDialogId    = 1;
			dialogManager.info            = null;
			dialogManager.result          = 0;
			dialogManager.currentId       = -1;
			platform.dialogManager = dialogManager;

			TextLayouter textLayouter = new TextLayouter();
			textLayouter.styles = new SparseArray<>();
			platform.textLayouter = textLayouter;
			(textLayouter.paint = new Paint(384)).setStyle(Paint.Style.FILL);

			platform.dataStore = new DataStore(14);
			Activity hostActivity = platform.activity;
			platform.preferenceProvider = new PreferenceProvider(hostActivity, 17);
			platform.permissionHandler  = new PermissionHandler(hostActivity);
		}

		// Plugins get onCreate only once every platform part above exists, so they can use any of
		// them.
		Iterator<LifecycleListener> iterator = platform.moduleHost.values().iterator();

		while(iterator.hasNext())
		{
			LifecycleListener listener = iterator.next();
			listener.onCreate(savedInstanceState);
		}
	}

	@Override
	public final Dialog onCreateDialog(int id) {
		DialogManager manager = platform.dialogManager;
		Dialog dialog = null;
		// An id with no registered DialogInfo yields null.
		DialogInfo d = (DialogInfo) manager.dialogs.get(id);
		if(d != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(manager.activity).setTitle(d.title).setMessage(d.message).setOnCancelListener(new DialogCancelListener(manager));

			// The button count picks the layout, and each listener gets its own code: one button
			// is positive with 0; with two, the first label is negative (1) and the second
			// positive (2); with three or more, labels 0 to 2 become negative 3, neutral 4 and
			// positive 5, and extra labels are ignored.
			int count = d.buttons.size();
			switch(count) {
					case 0:
						break;
					case 1:
						builder = builder.setPositiveButton((CharSequence) d.buttons.get(0), new DialogClickListener(manager, 0));
						break;
					case 2:
						builder = builder.setPositiveButton((CharSequence) d.buttons.get(1), new DialogClickListener(manager, 2))
										.setNegativeButton((CharSequence) d.buttons.get(0), new DialogClickListener(manager, 1));
						break;
					default:
						builder =
							builder.setPositiveButton((CharSequence) d.buttons.get(2), new DialogClickListener(manager, 5))
								.setNeutralButton((CharSequence) d.buttons.get(1), new DialogClickListener(manager, 4))
								.setNegativeButton((CharSequence) d.buttons.get(0), new DialogClickListener(manager, 3));
						break;
			}
			// A dialog with no buttons is never built, so null is returned even though the id is
			// known.
			if(count != 0) {
				dialog = builder.create();
				dialog.setOnDismissListener(new DialogDismissListener(manager));
			}
		}

		return dialog;
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();

		// Each lifecycle step is passed to the engine as a numeric command posted to the
		// platform's command thread.
		platform.commandThread.sendCommand(11);
	}

	@Override
	public final void onPause()
	{
		super.onPause();

		platform.commandThread.sendCommand(5);
	}

	@Override
	public final void onRestart()
	{
		super.onRestart();
		platform.commandThread.sendCommand(2);
	}

	@Override
	public final void onResume()
	{
		getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN
		);

		super.onResume();
		// Fullscreen is set again on every resume, before super and before the resume command is
		// sent.
		platform.commandThread.sendCommand(6);
	}

	@Override
	public final void onSaveInstanceState(
		Bundle outState
	)
	{
		// Plugins write into outState before super saves the activity's own state.
		Iterator<LifecycleListener> iterator = platform.moduleHost.values().iterator();

		while(iterator.hasNext())
		{
			LifecycleListener listener = iterator.next();
			listener.onSaveInstanceState(outState);
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onStart()
	{
		super.onStart();

		platform.commandThread.sendCommand(3);
	}

	@Override
	public final void onStop()
	{
		super.onStop();

		// Engine data is saved through the native handle before the stop command goes to the
		// command thread.
		MurlJniBridge.SaveEngineData(platform.jniBridge.GetNativePlatform());
		platform.commandThread.sendCommand(4);
	}

	@Override
	public final void onWindowFocusChanged(
		boolean hasFocus
	)
	{
		super.onWindowFocusChanged(hasFocus);

		if(hasFocus)
			applySystemUiVisibility();
	}

	@Override
	public final void applySystemUiVisibility()
	{
        MurlConfiguration config = platform.configuration;
        
		// Immersive sticky hiding wins over low profile when both config flags are set; with
		// neither set, the flags are cleared to 0.
		if(config.mHideNavigationBarImmersiveStickyEnabled)
		{
			setSystemUiFlags(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_FULLSCREEN |
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			);
		}
		else
		if(config.mLowProfileNavigationBarEnabled)
		{
			setSystemUiFlags(
				View.SYSTEM_UI_FLAG_LOW_PROFILE
			);
		}
		else
			setSystemUiFlags(
				0
			);
	}

 	@Override
	public String[] getNativeArgs()
	{
		// Not final: native args equal the plugin class names unless a subclass overrides this.
		return getPluginClassNames();
	}

	public final void setSystemUiFlags(
		int flags
	)
	{
		// Window changes are applied on the main thread; callers on other threads hand the flags
		// to a UiThreadTask posted with runOnUiThread.
		if(Looper.myLooper() == Looper.getMainLooper())
			applySystemUiFlags(flags);
		else
			runOnUiThread(new UiThreadTask(this, flags, 1));
	}

	// Implementation of setSystemUiFlags, run on the main thread.
	//
	public final void applySystemUiFlags(
		int flags
	)
	{
		Window window = this.getWindow();
		View decorView = window.getDecorView();

		try
		{
			// setSystemUiVisibility is looked up by reflection with an int parameter; if the
			// lookup or the call throws, the flags are simply not applied.
			Method method = decorView.getClass().getMethod("setSystemUiVisibility", Integer.TYPE);

			method.invoke(decorView, flags);
		} catch(Throwable e)
		{
		}
	}
}
