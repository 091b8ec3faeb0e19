package at.ixrelix.murl;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;

import at.ixrelix.murl.engine.EngineRecord;
import at.ixrelix.murl.engine.ShadowMurlJniBridge;

import java.util.function.BooleanSupplier;

import net.lantavio.connectgame.connectgameBase;

import org.robolectric.Robolectric;

// Starts the app as the start command does and waits until its GL view runs the engine.
final class MurlTestApp {
	private MurlTestApp() {
	}

	static connectgameBase start() throws InterruptedException {
		LeftoverGlThreads.end();
		EngineRecord.clear();
		ShadowMurlJniBridge.reset();
		connectgameBase game = Robolectric.buildActivity(connectgameBase.class).setup().get();
		MurlGLView view = game.platform.glView;
		// The window system hands the view its surface.
		SurfaceHolder holder = TestSurfaceHolder.create();
		view.surfaceCreated(holder);
		view.surfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
		until(view::isRunning);
		if (!view.isRunning()) throw new AssertionError("GL view does not run");
		return game;
	}

	// Runs the main looper until the condition holds, at most about 10 s. Counted, not timed: this
	// package's clock is Robolectric's, which stands still.
	static void until(BooleanSupplier condition) {
		for (int i = 0; !condition.getAsBoolean() && i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	// The engine's calls for this handle whose names start with a prefix, as "Name arg arg; ...",
	// then forgotten.
	static String log(long handle, String... prefixes) {
		StringBuilder log = new StringBuilder();
		for (EngineRecord.Call call : EngineRecord.calls()) {
			if (call.args.length == 0 || !call.args[0].equals(handle)) continue;
			for (String prefix : prefixes) {
				if (!call.name.startsWith(prefix)) continue;
				log.append(log.length() > 0 ? "; " : "").append(call.name);
				for (int i = 1; i < call.args.length; i++) log.append(' ').append(call.args[i]);
			}
		}
		EngineRecord.clear();
		return log.toString();
	}
}
