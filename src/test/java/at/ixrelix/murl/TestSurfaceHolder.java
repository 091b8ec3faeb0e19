package at.ixrelix.murl;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

/**
 * A SurfaceHolder with a real Surface, as the window system hands one to the view. Robolectric's
 * own holder of a SurfaceView has no Surface. Only getSurface answers; the view asks nothing else.
 */
public final class TestSurfaceHolder {
	private TestSurfaceHolder() {
	}

	public static SurfaceHolder create() {
		final Surface surface = new Surface(new SurfaceTexture(0));
		return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> method.getName().equals("getSurface") ? surface : null);
	}
}
