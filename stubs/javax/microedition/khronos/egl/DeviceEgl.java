// Stand-in for the device's EGL 1.0 and GLES (javax.microedition.khronos.egl.EGL10 and opengles.GL10, native on
// a device, absent under Robolectric): one display with one RGBA8888 config (depth 16, stencil 8, GLES 2 and 3,
// no multisampling), contexts, pbuffer and window surfaces. eglChooseConfig matches the attribute lists it is
// given; eglSwapBuffers waits one 60 Hz refresh. GL calls do nothing, except that textures get ids.
// It sits in the javax package next to the EGLContext stand-in: Robolectric never instruments javax classes, so
// both are loaded once, outside the sandbox.
package javax.microedition.khronos.egl;

import android.opengl.EGL14;
import android.opengl.EGLExt;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public final class DeviceEgl implements EGL10 {
	public static final class Display extends EGLDisplay {
	}

	public static final class Config extends EGLConfig {
		public final Map<Integer, Integer> attribs = new HashMap<>();
	}

	public static final class Surface extends EGLSurface {
		public final boolean window;
		public final Object nativeWindow;

		Surface(boolean window, Object nativeWindow) {
			this.window = window;
			this.nativeWindow = nativeWindow;
		}
	}

	public static final class Context extends EGLContext {
		public final int clientVersion;
		private final GL gl;

		Context(int clientVersion) {
			this.clientVersion = clientVersion;
			final int[] nextTexture = {1};
			// Unlike real GL, every call on this proxy does nothing and returns false, 0 or null,
			// except two: glGenTextures hands out ids counting up from 1 for each context, and
			// glGetString returns a fixed text.
			gl = (GL) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
				switch (method.getName()) {
					case "glGenTextures":
						int[] ids = (int[]) args[1];
						for (int i = 0; i < (int) args[0]; i++) ids[(int) args[2] + i] = nextTexture[0]++;
						return null;
					case "glGetString":
						return "stand-in";
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					case "toString":
						return "GL10 stand-in";
				}
				Class<?> type = method.getReturnType();
				if (type == boolean.class) return false;
				if (type == int.class) return 0;
				return null;
			});
		}

		@Override
		public GL getGL() {
			return gl;
		}
	}

	private final Display display = new Display();
	private final Config config = new Config();
	private boolean initialized;
	private int error = EGL_SUCCESS;
	/** Window surfaces created and not yet destroyed. */
	public final Set<Surface> windowSurfaces = Collections.synchronizedSet(new HashSet<>());

	public DeviceEgl() {
		int[] values = {EGL_RED_SIZE, 8, EGL_GREEN_SIZE, 8, EGL_BLUE_SIZE, 8, EGL_ALPHA_SIZE, 8, EGL_BUFFER_SIZE, 32,
				EGL_DEPTH_SIZE, 16, EGL_STENCIL_SIZE, 8, EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT | EGLExt.EGL_OPENGL_ES3_BIT_KHR, EGL_SURFACE_TYPE, EGL_WINDOW_BIT | EGL_PBUFFER_BIT,
				EGL_SAMPLE_BUFFERS, 0, EGL_SAMPLES, 0, EGL_CONFIG_ID, 1, EGL_CONFIG_CAVEAT, EGL_NONE, EGL_LEVEL, 0};
		for (int i = 0; i < values.length; i += 2) config.attribs.put(values[i], values[i + 1]);
	}

	private boolean matches(int[] attribList) {
		if (attribList == null) return true;
		for (int i = 0; i + 1 < attribList.length && attribList[i] != EGL_NONE; i += 2) {
			int have = config.attribs.getOrDefault(attribList[i], 0);
			int want = attribList[i + 1];
			boolean bits = attribList[i] == EGL_RENDERABLE_TYPE || attribList[i] == EGL_SURFACE_TYPE;
			// Every attribute except the two bitmasks is compared as a minimum here. So
			// exact-match attributes such as EGL_LEVEL and EGL_CONFIG_ID accept any requested
			// value at or below this config's, unlike EGL, which matches them exactly.
			if (bits ? (have & want) != want : have < want) return false;
		}
		return true;
	}

	private synchronized boolean check(boolean ok, int failure) {
		if (!ok) error = failure;
		return ok;
	}

	@Override
	public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
		int count = matches(attribList) ? 1 : 0;
		if (configs != null) {
			count = Math.min(count, configSize);
			if (count > 0) configs[0] = config;
		}
		numConfig[0] = count;
		return check(display == this.display && initialized, EGL_BAD_DISPLAY);
	}

	@Override
	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) {
		return check(false, EGL_BAD_NATIVE_PIXMAP);
	}

	@Override
	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) {
		int version = 1;
		for (int i = 0; attribList != null && i + 1 < attribList.length && attribList[i] != EGL_NONE; i += 2)
			if (attribList[i] == EGL14.EGL_CONTEXT_CLIENT_VERSION) version = attribList[i + 1];
		if (!check(display == this.display && config == this.config && version >= 1 && version <= 3, EGL_BAD_MATCH)) return EGL_NO_CONTEXT;
		return new Context(version);
	}

	@Override
	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList) {
		if (!check(display == this.display && config == this.config, EGL_BAD_MATCH)) return EGL_NO_SURFACE;
		return new Surface(false, null);
	}

	@Override
	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribList) {
		// Pixmap surfaces throw here, where EGL returns EGL_NO_SURFACE and sets an error.
		throw new UnsupportedOperationException("eglCreatePixmapSurface");
	}

	@Override
	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) {
		if (!check(display == this.display && config == this.config && nativeWindow != null, EGL_BAD_NATIVE_WINDOW)) return EGL_NO_SURFACE;
		Surface surface = new Surface(true, nativeWindow);
		windowSurfaces.add(surface);
		return surface;
	}

	@Override
	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
		return check(context instanceof Context, EGL_BAD_CONTEXT);
	}

	@Override
	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
		windowSurfaces.remove(surface);
		return check(surface instanceof Surface, EGL_BAD_SURFACE);
	}

	@Override
	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		if (!check(config == this.config && this.config.attribs.containsKey(attribute), EGL_BAD_ATTRIBUTE)) return false;
		value[0] = this.config.attribs.get(attribute);
		return true;
	}

	@Override
	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize, int[] numConfig) {
		return eglChooseConfig(display, null, configs, configSize, numConfig);
	}

	@Override
	public EGLContext eglGetCurrentContext() {
		// This always returns no context, even after eglMakeCurrent succeeds, unlike EGL, which
		// returns the context current on the calling thread.
		return EGL_NO_CONTEXT;
	}

	@Override
	public EGLDisplay eglGetCurrentDisplay() {
		return display;
	}

	@Override
	public EGLSurface eglGetCurrentSurface(int readdraw) {
		return EGL_NO_SURFACE;
	}

	@Override
	public EGLDisplay eglGetDisplay(Object nativeDisplay) {
		return display;
	}

	@Override
	public synchronized int eglGetError() {
		int result = error;
		error = EGL_SUCCESS;
		return result;
	}

	@Override
	public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
		initialized = true;
		if (majorMinor != null && majorMinor.length >= 2) {
			majorMinor[0] = 1;
			majorMinor[1] = 4;
		}
		return check(display == this.display, EGL_BAD_DISPLAY);
	}

	@Override
	public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		boolean release = draw == EGL_NO_SURFACE && read == EGL_NO_SURFACE && context == EGL_NO_CONTEXT;
		return check(release || (draw instanceof Surface && read instanceof Surface && context instanceof Context), EGL_BAD_MATCH);
	}

	@Override
	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
		return check(false, EGL_BAD_ATTRIBUTE);
	}

	@Override
	public String eglQueryString(EGLDisplay display, int name) {
		return name == EGL_VERSION ? "1.4" : "";
	}

	@Override
	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
		// This always fails, so a surface's width or height cannot be read, though EGL reports
		// them.
		return check(false, EGL_BAD_ATTRIBUTE);
	}

	@Override
	public boolean eglReleaseThread() {
		return true;
	}

	/** Buffer swaps done on window surfaces. */
	public volatile int swaps;

	@Override
	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
		if (!check(surface instanceof Surface && ((Surface) surface).window, EGL_BAD_SURFACE)) return false;
		swaps++;
		try {
			// Every swap waits 16 ms, whatever the swap interval.
			Thread.sleep(16);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return true;
	}

	@Override
	public boolean eglTerminate(EGLDisplay display) {
		initialized = false;
		return check(display == this.display, EGL_BAD_DISPLAY);
	}

	@Override
	public boolean eglWaitGL() {
		return true;
	}

	@Override
	public boolean eglWaitNative(int engine, Object bindTarget) {
		return true;
	}
}
