// Stand-in for javax.microedition.khronos.egl.EGLContext (the device's EGL entry point): the framework class
// loads a native EGL implementation, which throws under Robolectric; this one hands out the DeviceEgl stand-in.
// Same members as the framework class.
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final DeviceEgl EGL_INSTANCE = new DeviceEgl();

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
