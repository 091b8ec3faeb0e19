/*
 * Drives a Robolectric-built TestGame through its lifecycle and checks that each step reaches the
 * engine calls kept by EngineRecord and the plugin calls kept in RecordingPlugin.events. launch
 * ends leftover GL threads, clears both shared records, builds and resumes the activity, hands the
 * GL view a 320x480 test surface and waits for three EndFrame calls, so every test starts with
 * frames running. finish tears down whatever the test left alive and waits for the command thread.
 * Both records are static and outlive an activity, so launch clears them before the next activity
 * is built.
 */
package at.ixrelix.murl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;

import at.ixrelix.murl.engine.EngineRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.egl.DeviceEgl;
import javax.microedition.khronos.egl.EGLContext;

import net.lantavio.connectgame.connectgameBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The started activity, its command thread, GL thread and plugins against the engine stand-in.
@RunWith(RobolectricTestRunner.class)
public class MurlActivityTest {
	// A plugin that notes each lifecycle call it gets.
	public static final class RecordingPlugin implements LifecycleListener {
		/**
		 * Static because the test never holds the plugin instance the platform creates;
		 * synchronized so the test thread can read it while other threads append.
		 */
		static final List<String> events = Collections.synchronizedList(new ArrayList<>());

		public RecordingPlugin(Activity activity) {
		}

		public void onCreate(Bundle savedInstanceState) { events.add("onCreate"); }
		public void onRestart() { events.add("onRestart"); }
		public void onStart() { events.add("onStart"); }
		public void onResume() { events.add("onResume"); }
		/**
		 * Writes a flag into the bundle so pluginsGetActivityResultAndSavedState can see that the
		 * plugin was handed the activity's saved state.
		 */
		public void onSaveInstanceState(Bundle outState) { events.add("onSaveInstanceState"); outState.putBoolean("recording", true); }
		public void onPause() { events.add("onPause"); }
		public void onStop() { events.add("onStop"); }
		public void onDestroy() { events.add("onDestroy"); }
		/**
		 * Logs both codes so a test can check they arrive unchanged.
		 */
		public void onActivityResult(int requestCode, int resultCode, Intent data) { events.add("onActivityResult " + requestCode + " " + resultCode); }
	}

	// The start class with a plugin list of a missing class and the recording plugin.
	public static final class TestGame extends connectgameBase {
		@Override
		public String[] getPluginClassNames() {
			// The first name resolves to no class; startBuildsThePlatformAndSkipsAMissingPlugin
			// expects only the recording plugin in the listeners, so that name must be passed over
			// without stopping the start.
			return new String[] {"net.lantavio.app.NoSuchControl", RecordingPlugin.class.getName()};
		}
	}

	private ActivityController<TestGame> controller;
	private TestGame game;
	private MurlGLView view;
	/**
	 * Reassigned in surfaceIsResizedDroppedAndTakenAgain, so finish releases whichever surface was
	 * handed over last.
	 */
	private SurfaceHolder holder;

	@Before
	public void launch() throws InterruptedException {
		// Must run before the activity is built, or a GL thread from an earlier test keeps the
		// permit and the new one never draws.
		LeftoverGlThreads.end();
		EngineRecord.clear();
		RecordingPlugin.events.clear();
		controller = Robolectric.buildActivity(TestGame.class).create().start().resume();
		game = controller.get();
		view = game.platform.glView;
		holder = TestSurfaceHolder.create();
		view.surfaceCreated(holder);
		view.surfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
		// startBuildsThePlatformAndSkipsAMissingPlugin asserts two BeginFrame/EndFrame pairs;
		// waiting for a third shows the frame loop keeps going.
		until(() -> EngineRecord.named("EndFrame").size() >= 3);
	}

	@After
	public void finish() throws InterruptedException {
		// engineLoopRunsFramesAndShutsDown destroys the activity itself, and calling destroy again
		// is avoided; the join is bounded so a hung command thread cannot stall the run.
		if (!game.isDestroyed()) controller.pause().stop().destroy();
		game.platform.commandThread.join(10000);
		holder.getSurface().release();
	}

	// Runs the main looper until the condition holds, at most about 10 s.
	private static void until(BooleanSupplier condition) {
		MurlTestApp.until(condition);
		// until returns at the time limit as well, so this assertion turns a timeout into a
		// failure.
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	private static List<String> names() {
		List<String> names = new ArrayList<>();
		for (EngineRecord.Call call : EngineRecord.calls()) names.add(call.name);
		return names;
	}

	/**
	 * Checks that the expected names occur as a subsequence, with any other calls allowed between
	 * them. Each search starts after the previous match: for [A, X, B, A] and (A, A), the first A
	 * is at 0, the search in [X, B, A] finds index 2, and at becomes 0 + 1 + 2 = 3; for (B, A, B)
	 * the last B is searched after index 3 and the check fails.
	 */
	private static void assertInOrder(List<String> names, String... expected) {
		int at = -1;
		for (String name : expected) {
			int next = names.subList(at + 1, names.size()).indexOf(name);
			assertTrue(name + " missing or out of order in " + names, next >= 0);
			at += 1 + next;
		}
	}

	@Test
	public void startBuildsThePlatformAndSkipsAMissingPlugin() {
		MurlPlatform platform = game.platform;
		assertNotNull(platform.configuration);
		assertNotNull(platform.dialogManager);
		assertNotNull(platform.textLayouter);
		assertNotNull(platform.dataStore);
		assertNotNull(platform.preferenceProvider);
		assertNotNull(platform.permissionHandler);
		assertTrue(view.glThread.isAlive());
		assertEquals(Collections.singleton(RecordingPlugin.class.getName()), platform.listeners.keySet());
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume"), RecordingPlugin.events);
		assertInOrder(names(), "Init", "InitNativePlatform", "CreateEngine", "InitEngine", "StartEngine", "BeginFrame", "EndFrame", "BeginFrame", "EndFrame");
	}

	@Test
	public void lifecycleReachesEngineAndPlugins() {
		controller.pause();
		until(() -> !EngineRecord.named("PauseEngine").isEmpty());
		controller.resume();
		until(() -> !EngineRecord.named("ContinueEngine").isEmpty());
		controller.pause().stop();
		until(() -> !EngineRecord.named("SuspendEngine").isEmpty());
		controller.restart().resume();
		// ResumeEngine alone does not show the resume finished; the second ContinueEngine does.
		until(() -> !EngineRecord.named("ResumeEngine").isEmpty() && EngineRecord.named("ContinueEngine").size() == 2);
		assertInOrder(names(), "PauseEngine", "ContinueEngine", "PauseEngine", "SuspendEngine", "ResumeEngine", "ContinueEngine");
		// Exactly one SaveEngineData over both pauses and the stop.
		assertEquals(1, EngineRecord.named("SaveEngineData").size());
		// Plugin calls may land after the engine calls, so wait for all ten: the three from launch
		// plus the seven caused here.
		until(() -> RecordingPlugin.events.size() == 10);
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume"),
				RecordingPlugin.events);
	}

	@Test
	public void engineLoopRunsFramesAndShutsDown() throws InterruptedException {
		DeviceEgl egl = (DeviceEgl) EGLContext.getEGL();
		int swaps = egl.swaps;
		// A growing swap count shows frames reach buffer swaps on the device EGL.
		until(() -> egl.swaps > swaps);
		assertEquals(20, view.glThread.glEsVersion);
		assertTrue(view.glThread.hasOffscreenSurface);
		// A GL thread interrupted while this one holds the permit gives back none.
		MurlGlThread waiting = new MurlGlThread();
		waiting.start();
		waiting.interrupt();
		waiting.join(10000);
		// No free permit shows the GL thread that was already running still holds the one permit
		// after the interrupted thread has exited.
		assertEquals(0, MurlGlThread.threadSemaphore.availablePermits());

		controller.pause().stop().destroy();
		// Joining the command thread lets the shutdown sequence finish before the GL thread, the
		// bridge and the call order are checked.
		game.platform.commandThread.join(10000);
		assertFalse(view.glThread.isAlive());
		assertNull(game.platform.jniBridge);
		assertInOrder(names(), "StopEngine", "DeInitEngine", "DestroyEngine", "DeInitNativePlatform", "DeInit");
		assertTrue(RecordingPlugin.events.contains("onDestroy"));
	}

	@Test
	public void surfaceIsResizedDroppedAndTakenAgain() {
		DeviceEgl egl = (DeviceEgl) EGLContext.getEGL();
		view.surfaceChanged(holder, PixelFormat.RGBA_8888, 640, 360);
		until(() -> !MurlTestCalls.withArgs("Resize", 640, 360).isEmpty());
		// After the resize there is still one window surface.
		assertEquals(1, egl.windowSurfaces.size());

		// The player leaves and comes back, again and again. Once surfaceDestroyed returns, the
		// surface is gone or the next pass drops it before drawing; each new one is sized and drawn to.
		for (int width = 721; width <= 724; width++) {
			view.surfaceDestroyed(holder);
			// Holding the GL thread's lock reads both fields in one consistent state.
			synchronized (view.glThread) {
				assertTrue(view.glThread.appliedSurfaceState == 0 || view.glThread.frameGate.pending);
			}
			// The loop variable changes, so the lambdas below capture this effectively final copy.
			int w = width;
			SurfaceHolder next = TestSurfaceHolder.create();
			view.surfaceCreated(next);
			view.surfaceChanged(next, PixelFormat.RGBA_8888, w, 1280);
			until(() -> !MurlTestCalls.withArgs("Resize", w, 1280).isEmpty());
			int frames = EngineRecord.named("EndFrame").size();
			// A new EndFrame after the Resize shows drawing went on with the new surface.
			until(() -> EngineRecord.named("EndFrame").size() > frames);
			// Still one window surface: each pass replaces the previous one instead of adding to
			// it.
			assertEquals(1, egl.windowSurfaces.size());
			holder.getSurface().release();
			// The old surface is released here and the new holder kept, so finish releases the
			// last one.
			holder = next;
		}
	}

	@Test
	public void focusReachesConfigurationAndSystemUi() {
		View decor = game.getWindow().getDecorView();
		controller.visible().windowFocusChanged(true);
		until(() -> game.platform.configuration.mHasWindowFocus);
		// Gaining focus sets the full immersive-sticky, fullscreen and hidden-navigation flag set.
		assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
				decor.getSystemUiVisibility());

		// Losing focus pauses the engine when the configuration says so ("PAUSED").
		controller.windowFocusChanged(false);
		until(() -> !game.platform.configuration.mHasWindowFocus && !EngineRecord.named("PauseEngine").isEmpty());

		// On demand from another thread: low profile, applied on the UI thread.
		game.platform.configuration.mHideNavigationBarImmersiveStickyEnabled = false;
		game.platform.configuration.mLowProfileNavigationBarEnabled = true;
		// applySystemUiVisibility is called off the UI thread here.
		Thread other = new Thread(game::applySystemUiVisibility);
		other.start();
		until(() -> !other.isAlive());
		// until runs the main looper, which lets the change posted to the UI thread take effect.
		until(() -> decor.getSystemUiVisibility() == View.SYSTEM_UI_FLAG_LOW_PROFILE);
	}

	@Test
	public void pluginsGetActivityResultAndSavedState() {
		// Called directly; the result codes should reach the plugin as given.
		game.onActivityResult(7, Activity.RESULT_OK, new Intent());
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		assertTrue(RecordingPlugin.events.contains("onActivityResult 7 " + Activity.RESULT_OK));
		// The flag written by RecordingPlugin shows plugins write into the bundle being saved.
		assertTrue(state.getBoolean("recording"));
	}
}
