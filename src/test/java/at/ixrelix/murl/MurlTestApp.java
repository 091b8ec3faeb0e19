package at.ixrelix.murl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import at.ixrelix.murl.engine.EngineRecord;

import net.lantavio.connectgame.connectgameBase;

import org.robolectric.Robolectric;

// Starts the app as the start command does and waits until its GL view runs the engine.
final class MurlTestApp {
	private MurlTestApp() {
	}

	static connectgameBase start() {
		EngineRecord.clear();
		connectgameBase activity = Robolectric.buildActivity(connectgameBase.class).setup().get();
		MurlGLView view = activity.platform.glView;
		view.setRunning(true); until(view::isRunning);
		if (!view.isRunning()) throw new AssertionError("GL view does not run");
		return activity;
	}

	// Runs the main looper until the condition holds, at most about 10 s. Counted, not timed: this
	// package's clock is Robolectric's, which stands still.
	static void until(java.util.function.BooleanSupplier condition) {
		for (int i = 0; !condition.getAsBoolean() && i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	// The arguments of the calls of this name for the engine with this handle.
	static java.util.List<Object[]> calls(String name, long handle) {
		java.util.List<Object[]> calls = new java.util.ArrayList<>();
		for (EngineRecord.Call call : EngineRecord.named(name)) if (call.args[0].equals(handle)) calls.add(call.args);
		return calls;
	}
}
