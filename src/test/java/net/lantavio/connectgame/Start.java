package net.lantavio.connectgame;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;

import at.ixrelix.murl.MurlGLView;
import at.ixrelix.murl.TestSurfaceHolder;
import at.ixrelix.murl.engine.EngineRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (mvn -q test -Dtest=Start): launches connectgameBase, gives the GL view a
 * surface, lets the GL thread run a few frames against the engine stand-in, then pauses, stops and
 * destroys the activity, and prints the engine stand-in's record and the activity's states.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		EngineRecord.clear();
		ActivityController<connectgameBase> controller = Robolectric.buildActivity(connectgameBase.class).create().start().resume();
		connectgameBase activity = controller.get();
		System.out.println("activity: " + stage(activity) + ", plugins: " + activity.platform.listeners.keySet());

		MurlGLView view = activity.platform.glView;
		SurfaceHolder holder = TestSurfaceHolder.create();
		view.surfaceCreated(holder);
		view.surfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
		long end = System.currentTimeMillis() + 10000;
		while (EngineRecord.named("EndFrame").size() < 5 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}

		controller.pause().stop().destroy();
		activity.platform.commandThread.join(10000);
		System.out.println("activity: " + stage(activity) + ", GL thread alive: " + view.glThread.isAlive());

		System.out.println("engine record:");
		for (EngineRecord.Call call : EngineRecord.calls())
			System.out.println("  " + call);
	}

	private static String stage(connectgameBase activity) {
		return "resumed=" + activity.isResumed() + " destroyed=" + activity.isDestroyed();
	}
}
