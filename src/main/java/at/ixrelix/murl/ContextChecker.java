package at.ixrelix.murl;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import trace.Trace;

// Context-Checker-Thread
// -------------------------------------------------------------------------------------
// Creates a GL texture on the loader context in the background to check that context.

public final class ContextChecker extends Thread {

	public MurlGlThread glThread; // access to loaderContext
	public int size;
	public ByteBuffer pixels;

	@Override
	public final void run() {
		Trace.log("ContextCheckerThread::run() ...");

		// ensure valid texture creation on the loader context

		EGL10 egl = glThread.egl;
		GL10 gl = (GL10) glThread.loaderContext.getGL();
		EGLDisplay dpy = glThread.eglDisplay;
		EGLContext lctx = glThread.loaderContext;
		EGLSurface lsur = glThread.loaderSurface;

		int texture = 0;
		int textures[] = {0};

		// The loader context must be current on this thread before any GL call. If that fails,
		// checkTexture is not written.
		if (!egl.eglMakeCurrent(dpy, lsur, lsur, lctx)) {
			Trace.log("ContextCheckerThread::run() failed to activate loader context");
			return;
		}

		// create texture on the loader context
		gl.glGenTextures(1, textures, 0);
		// Every GL step is followed by glGetError. Any error leaves texture at 0, so checkTexture
		// 0 means the check failed.
		if (gl.glGetError() != 0) {
			// generating the texture failed
		}
		else {
			texture = textures[0];
			if (texture != 0) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
				if (gl.glGetError() != 0) {
					texture = 0;
				}
				else {
					// load pixel data into texture
					gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA,
					                size, size,
					                0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);

					if (gl.glGetError() != 0) {
						texture = 0;
					}
					else {
						gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
						if (gl.glGetError() != 0) {
							texture = 0;
						}
						else {
							// glFinish blocks until all queued commands complete, so a late upload
							// error still shows in the next glGetError.
							gl.glFinish();
							if (gl.glGetError() != 0) {
								texture = 0;
							}
						}
					}
				}
			}
		}

		// A generated texture that failed a later step is deleted, so none stays allocated unreferenced.
		if (texture == 0 && textures[0] != 0) {
			gl.glDeleteTextures(1, textures, 0);
		}

		// Releasing the context lets another thread make it current. If releasing fails,
		// checkTexture is not written.
		if (!egl.eglMakeCurrent(dpy, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)) {
			Trace.log("ContextCheckerThread::run() failed to deactivate loader context");
			return;
		}

		// A nonzero value is a texture that stays allocated on the loader context.
		glThread.checkTexture = texture;

		Trace.log("ContextCheckerThread::run() done");
	}
	
}
