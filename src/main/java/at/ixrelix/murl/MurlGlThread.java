/*
 * Runs the render thread that owns the EGL display, contexts and surfaces for a native engine
 * reached through MurlJniBridge, and drives that engine's lifecycle from surface and activity
 * events. run lets one GL thread at a time into runMain. runMain creates an EGL context and then
 * creates and initializes the engine. It may recreate the context with the version and sample
 * count the engine asks for, or drop EGL when the engine reports version 0, and then enters
 * runFrameLoop when a 16x16 offscreen surface exists or runLocked when it does not. Other threads
 * set request fields such as pauseRequested or requestedSurfaceState under this object's monitor,
 * call notifyAll and may wait until the loop has applied them. Window surfaces are tracked by
 * integer tokens where 0 means none, and when running turns false the loop tears everything down
 * in reverse order of setup.
 */
package at.ixrelix.murl;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.view.Surface;
import android.view.inputmethod.InputMethodManager;

import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import logging.GlLog;

public final class MurlGlThread extends Thread {

    /**
     * Static, so its single permit is shared by every MurlGlThread instance in the process.
     */
    public static final Semaphore threadSemaphore = new Semaphore(1);
    /**
     * Source of fresh surface-state tokens handed out in checkContinueEngine; it starts at 1 so a
     * token differs from 0, the value that means no window surface.
     */
    public static int nextSurfaceRequest = 1;

    public MurlGLView view;
    public MurlPlatform platform;
    public MurlConfiguration configuration;
    public Surface surface;
    /**
     * Checked at the start and end of each frame in runFrameLoop; a true result from acquire or
     * release makes the loop drop the window surface through destroySurface.
     */
    public SurfaceLocker frameGate;
    /**
     * Native handle passed to every MurlJniBridge call; this class only passes it on.
     */
    public long nativeHandle;
    /**
     * Set under the monitor just before runMain enters a frame loop; until then pauseThread and
     * resumeThread only record a request instead of waiting on a loop that is not running.
     */
    public boolean threadStarted;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Cleared by destroySurface; while false, both loops wait on the monitor instead of drawing.
     */
    public boolean surfaceReady;
    /**
     * When true and surfaceReady holds, a successful continue in checkContinueEngine asks for a
     * new window surface.
     */
    public boolean recreateSurfaceOnContinue;
    public boolean contextReady;
    /**
     * enginePaused is the state the loop has applied and pauseRequested the one asked for; the
     * check methods call PauseEngine or ContinueEngine whenever the two differ. engineSuspended
     * and suspendPending pair the same way for SuspendEngine and ResumeEngine.
     */
    public boolean enginePaused;
    public boolean pauseRequested;
    public boolean engineSuspended;
    public boolean suspendPending;
    /**
     * Guards StartEngine so it runs once; without an offscreen surface runLocked sets it at the
     * first window surface.
     */
    public boolean engineStarted;
    /**
     * keyboardChanged is a one-shot flag consumed by the keyboard check, which then shows or hides
     * according to keyboardVisible; keyboardBusy makes that check skip while a show or hide call
     * is outstanding.
     */
    public boolean keyboardChanged;
    public boolean keyboardVisible;
    public boolean keyboardBusy;
    public boolean keyboardRequested;
    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;
    /**
     * Encodes major times ten plus minor, for example 20 for GLES 2.0; 0 before a context exists
     * or when the engine needs no EGL context. A nonzero value on entry to createEglContext
     * restricts the search to that version.
     */
    public int glEsVersion;
    public int eglVersionMajor;
    /**
     * Samples per pixel asked of EGL; 1 or less selects no multisample config.
     */
    public int sampleCount;
    public EGLContext eglContext;
    public EGLSurface offscreenSurface;
    public EGLSurface windowSurface;
    /**
     * Tracks whether offscreenSurface or windowSurface is bound with eglContext, so the check
     * methods can log which one is in use and swapBuffers only swaps a window surface.
     */
    public EGLSurface currentSurface;
    /**
     * Second context sharing objects with eglContext, kept only when the cross-thread texture test
     * in createEglContext passes.
     */
    public EGLContext loaderContext;
    public EGLSurface loaderSurface;
    /**
     * Picks runFrameLoop when true and runLocked when false.
     */
    public boolean hasOffscreenSurface;
    public boolean running;
    /**
     * Copied into configuration before InitNativePlatform; true only when the loader context
     * survived its test.
     */
    public boolean asyncLoadingAllowed;
    /**
     * Token of the window surface the loop has built, 0 when there is none. A nonzero request that
     * differs builds a surface and a zero request that differs tears it down. Example: applied 0
     * and requested 5 creates; applied 5 and requested 0 destroys; applied 5 and requested 5 does
     * nothing.
     */
    public int appliedSurfaceState;
    public int requestedSurfaceState;
    /**
     * Passed unchanged to CreateEngine.
     */
    public int engineMode;
    /**
     * Texture name written by the ContextChecker thread; 0 means it produced none.
     */
    public int checkTexture;
    /**
     * Set under the monitor between BeginFrame and EndFrame in runLocked, with notifyAll once it
     * clears.
     */
    public boolean frameInProgress;

    /**
     * Queries each listed attribute of one config through getConfigAttrib and joins them into a
     * string of short keys and values, such as " d=16 s=8".
     */
    public static void logConfigAttribs(EGL10 egl, EGLDisplay eglDisplay, EGLConfig eglConfig) {
        int renderableType = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_RENDERABLE_TYPE);
        int bufferSize = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_BUFFER_SIZE);
        int level = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_LEVEL);
        int nativeVisualId = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_NATIVE_VISUAL_ID);
        int transparentType = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_TRANSPARENT_TYPE);
        int configId = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_CONFIG_ID);
        int configCaveat = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_CONFIG_CAVEAT);
        int nativeRenderable = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_NATIVE_RENDERABLE);
        int sampleBuffers = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_SAMPLE_BUFFERS);
        int samples = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_SAMPLES);
        int surfaceType = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_SURFACE_TYPE);
        int depthSize = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_DEPTH_SIZE);
        int stencilSize = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_STENCIL_SIZE);
        int redSize = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_RED_SIZE);
        int greenSize = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_GREEN_SIZE);
        getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_BLUE_SIZE);
        getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_ALPHA_SIZE);
        String attribs = " rt=" + renderableType;
        attribs = attribs + " bs=" + bufferSize;
        attribs = attribs + " lv=" + level;
        attribs = attribs + " nv=" + nativeVisualId;
        attribs = attribs + " tt=" + transparentType;
        attribs = attribs + " id=" + configId;
        attribs = attribs + " cc=" + configCaveat;
        attribs = attribs + " nr=" + nativeRenderable;
        attribs = attribs + " sb=" + sampleBuffers;
        attribs = attribs + " ns=" + samples;
        attribs = attribs + " st=" + surfaceType;
        attribs = attribs + " d=" + depthSize;
        attribs = attribs + " s=" + stencilSize;
        attribs = attribs + " r=" + redSize;
        attribs = attribs + " g=" + greenSize;
    }

    /**
     * Returns the attribute value, or 0 when eglGetConfigAttrib reports failure, so a failed query
     * reads the same as a real zero.
     */
    public static int getConfigAttrib(EGL10 egl, EGLDisplay eglDisplay, EGLConfig eglConfig, int attrib) {
        int[] out = new int[1];
        return egl.eglGetConfigAttrib(eglDisplay, eglConfig, attrib, out) ? out[0] :0;
    }

    /**
     * Initializes the default EGL display and takes the first config that yields a context,
     * walking the GLES 2.0, 1.1 and 3.0 candidates in that order, or only the one equal to a
     * nonzero glEsVersion. On success it records the chosen bit depths in configuration, binds the
     * context to an offscreen surface when one can be made, and tries to set up a shared loader
     * context. Returns false only when no context could be created, leaving glEsVersion at 0.
     */
    public final boolean createEglContext() {
        // GLES 1.1 has a single attribute list asking for 16-bit depth; the trailing null ends the
        // list walk.
        int[][] OpenGLES1ConfigAttribs = new int[][] {new int[] {EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE}, null};
        // Index 0 of the GLES 2 and 3 lists is the multisample request, so starting at 1 skips it.
        // Example: sampleCount 4 starts at 0 and asks for 4 samples, falling back to list 1 and
        // onward if nothing matches; sampleCount 1 starts at 1.
        int sampleConfigIndex = sampleCount <= 1 ? 1 : 0;
        if (sampleCount <= 1) {
            GlLog.log("MurlGLThread::CreateEglContext(): Disabling multisample configuration");
        } else {
            GlLog.log("MurlGLThread::CreateEglContext(): Enabling multisample configuration with " + sampleCount + " samples");
        }
        
        // Lists go from strictest to loosest: multisample RGBA8 with stencil, RGBA8 with stencil,
        // RGB8 with stencil, any color with stencil, then depth only. The null entry stops the
        // while loop below.
        int[][] OpenGLES2ConfigAttribs = new int[][] {
                new int[] {EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE,
                        8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_STENCIL_SIZE, 8,
                        EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL10.EGL_SAMPLE_BUFFERS, 1, EGL10.EGL_SAMPLES, sampleCount, EGL10.EGL_NONE},
                new int[] {EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE,
                        8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_STENCIL_SIZE, 8,
                        EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL10.EGL_NONE},
                new int[] {EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE,
                        8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_STENCIL_SIZE, 8,
                        EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL10.EGL_NONE},
                new int[] {EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_STENCIL_SIZE, 8,
                        EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL10.EGL_NONE},
                new int[] {EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL10.EGL_NONE},
                null};
        // These three arrays are read in parallel by index. GLES 2.0 and 3.0 share the same lists
        // and multisample start; GLES 1.1 uses OpenGLES1ConfigAttribs from index 0, which asks
        // only for 16-bit depth.
        int[][][] ConfigAttribLists = new int[][][] {OpenGLES2ConfigAttribs, OpenGLES1ConfigAttribs, OpenGLES2ConfigAttribs};
        // Version codes are major times ten plus minor; the major digit becomes
        // EGL_CONTEXT_CLIENT_VERSION.
        int[] Versions = new int[] {20, 11, 30};
        int[] FirstConfigs = new int[] {sampleConfigIndex, 0, sampleConfigIndex};
        egl = (EGL10)EGLContext.getEGL();
        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The display must be initialized before any config can be queried from it.
        egl.eglInitialize(eglDisplay, version);
        int[] numConfigs = new int[1];
        // A first call with a null array only fetches the count, which sizes the array for the
        // second call.
        egl.eglGetConfigs(eglDisplay, null, 0, numConfigs);
        GlLog.log("MurlGLThread::CreateEglContext(): total # of configs: " + numConfigs[0]);
        if (numConfigs[0] > 0) {
            EGLConfig[] configs = new EGLConfig[numConfigs[0]];
            egl.eglGetConfigs(eglDisplay, configs, numConfigs[0], numConfigs);
            for (int k = 0; k < numConfigs[0]; k++) {
                logConfigAttribs(egl, eglDisplay, configs[k]);
            }
        }
        // Reset so the loop below runs until a context exists; eglVersionMajor stays 0 if none is
        // made.
        eglContext = null;
        eglVersionMajor = 0;
        for (int i = 0; i < 3 && eglContext == null; i++) {
            int candidateVersion = Versions[i];
            int j = FirstConfigs[i];
            int[][] OpenGLESConfigAttribs = ConfigAttribLists[i];
            // A zero glEsVersion accepts any candidate; a nonzero one skips the other two.
            if (glEsVersion == 0 || glEsVersion == candidateVersion) {
                int majorVersion = candidateVersion / 10;
                String versionString = majorVersion + "." + (candidateVersion % 10);
                // Cleared so that, if this candidate fails, the method ends with glEsVersion 0; it
                // is set back to candidateVersion only on success.
                glEsVersion = 0;
                // Walks the attribute lists from j until one yields a context or the null
                // terminator is reached.
                while (eglContext == null && OpenGLESConfigAttribs[j] != null) {
                    GlLog.log("MurlGLThread::CreateEglContext(): Trying to choose GLES " + versionString + " config #" + j);
                    // Two-pass choose: first the number of matches, then the configs themselves.
                    // Only the first config in the returned order is used.
                    egl.eglChooseConfig(eglDisplay, OpenGLESConfigAttribs[j], null, 0, numConfigs);
                    GlLog.log("MurlGLThread::CreateEglContext(): # configs: " + numConfigs[0]);
                    EGLConfig[] eglConfigArr = new EGLConfig[numConfigs[0]];
                    egl.eglChooseConfig(eglDisplay, OpenGLESConfigAttribs[j], eglConfigArr, numConfigs[0], numConfigs);
                    for (int s = 0; s < numConfigs[0]; s++) {
                        logConfigAttribs(egl, eglDisplay, eglConfigArr[s]);
                    }
                    if (numConfigs[0] > 0) {
                        GlLog.log("MurlGLThread::CreateEglContext(): Using GLES " + versionString + " config");
                        eglConfig = eglConfigArr[0];
                        // The client version is the major digit only, for example 2 for code 20
                        // and 3 for code 30.
                        eglContext = egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, majorVersion, EGL10.EGL_NONE});
                        if (eglContext != null) {
                            GlLog.log("MurlGLThread::CreateEglContext(): Created GLES " + versionString + " context");
                            int redsize = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_RED_SIZE);
                            int greensize = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_GREEN_SIZE);
                            int bluesize = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_BLUE_SIZE);
                            int alphasize = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_ALPHA_SIZE);
                            int depthsize = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_DEPTH_SIZE);
                            int stencilsize = getConfigAttrib(egl, eglDisplay, eglConfig, EGL10.EGL_STENCIL_SIZE);
                            // These bit depths reach the engine through configuration, which
                            // runMain passes to InitNativePlatform and SetNativeBackBufferConfig.
                            configuration.mDisplaySurfaceRedBits = redsize;
                            configuration.mDisplaySurfaceGreenBits = greensize;
                            configuration.mDisplaySurfaceBlueBits = bluesize;
                            configuration.mDisplaySurfaceAlphaBits = alphasize;
                            configuration.mDisplaySurfaceDepthBits = depthsize;
                            configuration.mDisplaySurfaceStencilBits = stencilsize;
                            logConfigAttribs(egl, eglDisplay, eglConfig);
                            glEsVersion = candidateVersion;
                            eglVersionMajor = majorVersion;
                        }
                    }
                    j++;
                }
            }
        }
        if (eglContext == null) {
            GlLog.log("MurlGLThread::CreateEglContext(): Failed to create GLES context");
            glEsVersion = 0;
            return false;
        }
        else {
            // A 16x16 surface lets the context be current before any window exists. Without one,
            // hasOffscreenSurface stays false and runMain uses runLocked, which ties engine start
            // and resume to the window surface.
            int[] offscreenSurfaceConfig = new int[] {EGL10.EGL_WIDTH, 16, EGL10.EGL_HEIGHT,
                    16, EGL10.EGL_NONE};
            hasOffscreenSurface = false;
            offscreenSurface = egl.eglCreatePbufferSurface(eglDisplay, eglConfig, offscreenSurfaceConfig);
            if (offscreenSurface != EGL10.EGL_NO_SURFACE) {
                GlLog.log("MurlGLThread::CreateEglContext(): Have offscreen pbuffer surface");
                hasOffscreenSurface = true;
            }
            else {
                GlLog.log("MurlGLThread::CreateEglContext(): No pbuffer offscreen surface, trying pixmap surface");
                // Pixmap fallback backed by a 16x16 ARGB bitmap; an UnsupportedOperationException
                // from EGL is treated the same as EGL_NO_SURFACE.
                Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
                try {
                    offscreenSurface = egl.eglCreatePixmapSurface(eglDisplay, eglConfig, bitmap, offscreenSurfaceConfig);
                }
                catch (UnsupportedOperationException ignored) {
                }

                if (offscreenSurface != EGL10.EGL_NO_SURFACE) {
                    GlLog.log("MurlGLThread::CreateEglContext(): Have offscreen pixmap surface");
                    hasOffscreenSurface = true;
                }
                else {
                    GlLog.log("MurlGLThread::CreateEglContext(): No pixmap offscreen surface, using delay fallback");
                }

            }

            // Binding here lets GL calls on this thread reach eglContext before a window surface
            // exists; with no offscreen surface everything is unbound instead.
            currentSurface = offscreenSurface;
            if (currentSurface != EGL10.EGL_NO_SURFACE) {
                egl.eglMakeCurrent(eglDisplay, offscreenSurface, offscreenSurface, eglContext);
            }
            else {
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            }
            // Marks the context usable for isRenderReady and for the loops' wait conditions.
            contextReady = true;
            loaderContext = null;
            loaderSurface = null;
            asyncLoadingAllowed = false;
            {
                // Passing eglContext as the share context lets objects made on the loader context
                // be used from the main one.
                loaderContext = egl.eglCreateContext(eglDisplay, eglConfig, eglContext, new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, eglVersionMajor, EGL10.EGL_NONE});
                if (loaderContext == null) {
                    GlLog.log("MurlGLThread::CreateEglContext(): No loader context available");
                }
                else {
                    loaderSurface = egl.eglCreatePbufferSurface(eglDisplay, eglConfig, new int[] {EGL10.EGL_WIDTH,
                            16, EGL10.EGL_HEIGHT, 16, EGL10.EGL_NONE});
                    if (loaderSurface != EGL10.EGL_NO_SURFACE) {
                        GlLog.log("MurlGLThread::CreateEglContext(): Have loader pbuffer surface");
                    }
                    else {
                        GlLog.log("MurlGLThread::CreateEglContext(): No pbuffer loader surface, trying pixmap surface");
                        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);

                        try {
                            loaderSurface = egl.eglCreatePixmapSurface(eglDisplay, eglConfig, bitmap, new int[] {EGL10.EGL_WIDTH,
                                    16, EGL10.EGL_HEIGHT, 16, EGL10.EGL_NONE});
                        }
                        catch (UnsupportedOperationException ignored) {
                        }

                        // Without any loader surface the loader context is dropped, async loading
                        // stays off and the method returns success early, since the main context
                        // already exists.
                        if (loaderSurface == EGL10.EGL_NO_SURFACE) {
                            GlLog.log("MurlGLThread::CreateEglContext(): No pixmap loader surface, disabling shared contexts");
                            egl.eglDestroyContext(eglDisplay, loaderContext);
                            loaderContext = null;
                            return true;
                        }

                        GlLog.log("MurlGLThread::CreateEglContext(): Have loader pixmap surface");
                    }

                    // If any of the four EGL objects is missing, the loader pair is destroyed and
                    // async loading stays off.
                    if (this.offscreenSurface == null || loaderSurface == null || eglContext == null || loaderContext == null) {
                        egl.eglDestroySurface(eglDisplay, loaderSurface);
                        loaderSurface = null;
                        egl.eglDestroyContext(eglDisplay, loaderContext);
                        loaderContext = null;
                    }
                    else {
                        // Pixel bytes 0 through 63, handed to the checker thread with size 4.
                        ByteBuffer buffer = ByteBuffer.allocate(64);

                        for (int n = 0; n < 64; n++) {
                            buffer.put(n, (byte)(n & 255));
                        }

                        // A texture created on the loader context in another thread must be deletable here
                        checkTexture = 0;
                        ContextChecker checker = new ContextChecker();
                        checker.glThread = this;
                        checker.pixels = buffer;
                        checker.size = 4;

                        boolean ok = false;
                        try {
                            checker.setName("ContextCheckerThread");
                            checker.start();
                            // join blocks until the checker finishes, so checkTexture is settled
                            // before it is read.
                            checker.join();
                            if (checkTexture != 0) {
                                // The texture is deleted through the loader context's GL, and
                                // glGetError must report 0 for the test to pass; any exception
                                // counts as a failure.
                                GL10 gl = (GL10) loaderContext.getGL();
                                gl.glDeleteTextures(1, new int[] {checkTexture}, 0);
                                if (gl.glGetError() == 0) {
                                    ok = true;
                                }
                            }
                        } catch (Exception ignored) {
                        }

                        // Only a passed test keeps the loader pair; otherwise both are destroyed
                        // so later code sees loaderContext as null.
                        if (ok) {
                            asyncLoadingAllowed = true;
                        } else {
                            egl.eglDestroySurface(eglDisplay, loaderSurface);
                            loaderSurface = null;
                            egl.eglDestroyContext(eglDisplay, loaderContext);
                            loaderContext = null;
                        }

                    }
                }
            }
        }
        return true;
    }

    /**
     * Replaces any window surface with a new one on view.surface and makes it current. Returns
     * true without doing anything when glEsVersion is 0, so the path without EGL passes through,
     * and false only when a GLES version is set but no context exists. A failed
     * eglCreateWindowSurface is logged and the method still returns true with EGL_NO_SURFACE made
     * current.
     */
    public final boolean createMainWindowSurface() {
        if (glEsVersion == 0) {
            return true;
        }
        else if (eglContext == null) {
            GlLog.log("MurlGLThread::CreateEglMainWindowSurface(): No context available");
            return false;
        }
        else {
            GL10 gl10 = (GL10)eglContext.getGL();
            // glFinish before and after the teardown drains work queued against the old surface.
            gl10.glFinish();
            destroyMainWindowSurface();
            gl10.glFinish();
            // Unbinding first means no surface is current while the new one is created.
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            GlLog.log("MurlGLThread::CreateEglMainWindowSurface(): eglCreateWindowSurface() ...");
            windowSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, view.surface, null);
            if (windowSurface == EGL10.EGL_NO_SURFACE) {
                GlLog.log("MurlGLThread::CreateEglMainWindowSurface(): eglCreateWindowSurface() failed");
            }
            else {
                GlLog.log("MurlGLThread::CreateEglMainWindowSurface(): eglCreateWindowSurface() done");
            }

            EGLSurface EGL_WindowSurface = windowSurface;
            currentSurface = EGL_WindowSurface;
            egl.eglMakeCurrent(eglDisplay, EGL_WindowSurface, EGL_WindowSurface, eglContext);
            gl10.glFinish();
            gl10.glGetString(GL10.GL_VENDOR);
            gl10.glGetString(GL10.GL_RENDERER);
            gl10.glGetString(GL10.GL_VERSION);
            gl10.glGetString(GL10.GL_EXTENSIONS);

            return true;
        }
    }

    /**
     * Releases each EGL object in dependency order: window surface, loader context and surface,
     * main context, offscreen surface, then terminates the display. Each field is nulled after
     * release, so a second call skips it. Resetting glEsVersion, contextReady and
     * asyncLoadingAllowed keeps isRenderReady false until a new context is made.
     */
    public final void destroyEglContexts() {
        destroyMainWindowSurface();
        if (loaderContext != null) {
            egl.eglDestroyContext(eglDisplay, loaderContext);
            loaderContext = null;
        }

        if (loaderSurface != null) {
            egl.eglDestroySurface(eglDisplay, loaderSurface);
            loaderSurface = null;
        }

        if (eglContext != null) {
            egl.eglDestroyContext(eglDisplay, eglContext);
            eglContext = null;
        }

        if (offscreenSurface != null) {
            egl.eglDestroySurface(eglDisplay, offscreenSurface);
            offscreenSurface = null;
        }

        if (eglDisplay != null) {
            egl.eglTerminate(eglDisplay);
            eglDisplay = null;
        }

        glEsVersion = 0;
        eglVersionMajor = 0;
        contextReady = false;
        asyncLoadingAllowed = false;
    }

    /**
     * Moves the context back onto the offscreen surface, if any, before destroying the window
     * surface, so the context is not left current on a destroyed surface. Returns false only when
     * a GLES version is set but there is no context; with glEsVersion 0 it just destroys a
     * leftover window surface. A failed eglDestroySurface is only logged, and windowSurface is
     * cleared either way.
     */
    public final boolean destroyMainWindowSurface() {
        if (glEsVersion != 0 && eglContext == null) {
            GlLog.log("MurlGLThread::DestroyEglMainWindowSurface(): No context available");
            return false;
        }
        else {
            if (windowSurface != null && eglContext != null) {
                GL10 gl10 = (GL10)eglContext.getGL();
                gl10.glFinish();
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                EGLSurface EGL_offscreenSurface = offscreenSurface;
                currentSurface = EGL_offscreenSurface;
                if (currentSurface != EGL10.EGL_NO_SURFACE) {
                    egl.eglMakeCurrent(eglDisplay, EGL_offscreenSurface, EGL_offscreenSurface, eglContext);
                    gl10.glFinish();
                }
            }

            if (windowSurface != null) {
                GlLog.log("MurlGLThread::DestroyEglMainWindowSurface(): eglDestroySurface() ...");
                if (!egl.eglDestroySurface(eglDisplay, windowSurface)) {
                    GlLog.log("MurlGLThread::DestroyEglMainWindowSurface(): eglDestroySurface() failed");
                }
                else {
                    GlLog.log("MurlGLThread::DestroyEglMainWindowSurface(): eglDestroySurface() done");
                }

                windowSurface = null;
            }

            return true;
        }
    }

    /**
     * Records that the window surface must go: requestedSurfaceState 0 makes the next
     * checkDestroySurface or runLocked pass destroy it, and surfaceReady false parks the loop
     * afterwards. notifyAll wakes the render thread if it waits on this monitor.
     */
    public final void destroySurface() {
        synchronized (this) {
            GlLog.log("MurlGLThread::DestroySurface() ...");
            surfaceReady = false;
            requestedSurfaceState = 0;
            keyboardRequested = false;
            this.notifyAll();
            GlLog.log("MurlGLThread::DestroySurface() done");
        }
    }

    /**
     * Runs from the keyboard check. keyboardBusy is set so later checks skip; when the manager
     * returns false nothing was started and the flag is cleared at once, otherwise clearing it is
     * left to code holding the SoftInputResultReceiver built with this thread.
     */
    public final void hideKeyboard() {
        keyboardBusy = true;
        MurlGLView view = this.view;
        MurlInputConnection input = view.inputConnection;
        synchronized (input) {
            input.composing = false;
        }

        InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0, new SoftInputResultReceiver(this))) {
            keyboardBusy = false;
        }

    }

    /**
     * Mirror of hideKeyboard: it marks the connection as composing, asks for the soft keyboard
     * with SHOW_FORCED, and clears keyboardBusy right away when the request is refused.
     */
    public final void showKeyboard() {
        keyboardBusy = true;
        MurlGLView view = this.view;
        MurlInputConnection input = view.inputConnection;
        synchronized (input) {
            input.composing = true;
        }

        InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED, new SoftInputResultReceiver(this))) {
            keyboardBusy = false;
        }

    }

    /**
     * Read by runLocked before each frame; it needs an applied window surface token, a ready
     * context, no pause and no suspend.
     */
    public final boolean isRenderReady() {
        synchronized (this) {
            return appliedSurfaceState != 0 && contextReady && !enginePaused && !engineSuspended;
        }
    }

    /**
     * Called from another thread to pause the engine. Before threadStarted it only sets
     * pauseRequested, which the loop applies once it starts. Afterwards it wakes the loop and
     * blocks until enginePaused is true; wait releases the monitor so the loop can enter and call
     * PauseEngine. An interrupt ends the wait early.
     */
    public final void pauseThread() {
        synchronized (this) {
            GlLog.log("MurlGLThread::Pause() ...");
            if (!threadStarted) {
                pauseRequested = true;
                GlLog.log("MurlGLThread::Pause() done while not ready");
            }
            else {
                if (!enginePaused) {
                    pauseRequested = true;
                    notifyAll();

                    try {
                        while (!enginePaused) {
                            wait();
                        }
                    }
                    catch (InterruptedException ignored) {

                    }
                }

                GlLog.log("MurlGLThread::Pause() done");
            }
        }
    }

	/**
	 * An InterruptedException from runMain ends the thread quietly, and finally still returns the
	 * permit.
	 */
	@Override
	public final void run() {
		Semaphore semaphore;
		GlLog.log("MurlGLThread::run() ...");
		semaphore = threadSemaphore;
		try {
			// The semaphore starts with one permit, so a new GL thread waits here until the
			// previous one has left runMain and released it in finally. A thread interrupted
			// while waiting holds no permit and releases none.
			semaphore.acquire();
		}
		catch (InterruptedException ignored) {
			return;
		}

		try {
			try {
				runMain();
			}
			catch (InterruptedException ignored) {
			}
		}
		finally {
			semaphore.release();
		}

		GlLog.log("MurlGLThread::run() done");
	}

    /**
     * Frame loop used when there is no offscreen surface, so the context has nothing to be current
     * on until a window surface exists. Under the monitor it builds or drops the window surface,
     * starts the engine at the first surface, applies deferred resume and continue once a surface
     * exists, applies pause and suspend, handles the keyboard and waits while nothing can be
     * drawn. Drawing happens outside the monitor. A failed bridge call logs and returns, in most
     * cases after clearing running.
     */
    public final void runLocked() throws InterruptedException {
        while (running) {
            synchronized (this) {
                // A nonzero request that differs from the applied token means a new window surface
                // is wanted.
                if (appliedSurfaceState != requestedSurfaceState && requestedSurfaceState != 0) {
                    if (!createMainWindowSurface()) {
                        GlLog.log("MurlGLThread::RunLocked(): CreateEglMainWindowSurface() failed");
                        running = false;
                        return;
                    }
                    else {
                        // runMain skipped StartEngine on this path, so it runs once here with the
                        // first window surface.
                        if (!engineStarted) {
                            if (MurlJniBridge.StartEngine(nativeHandle) == 0) {
                                GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.StartEngine() failed");
                                return;
                            }
                            engineStarted = true;
                        }

                        // The engine is resized to surfaceWidth and surfaceHeight on every new
                        // surface.
                        if (MurlJniBridge.Resize(nativeHandle, surfaceWidth, surfaceHeight) == 0) {
                            GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.Resize() failed");
                            running = false;
                            return;
                        }

                        // Resume and continue that could not run without a surface are applied
                        // now, but only when their requests are no longer pending, that is
                        // suspendPending or pauseRequested is false.
                        if (!hasOffscreenSurface) {
                            if (engineSuspended && !suspendPending) {
                                GlLog.log("MurlGLThread::RunLocked(): no offscreen surface, trigger delayed resume");
                                if (MurlJniBridge.ResumeEngine(nativeHandle) == 0) {
                                    GlLog.log("MurlJniBridge.ResumeEngine() failed");
                                    running = false;
                                    return;
                                }

                                engineSuspended = false;
                                GlLog.log("MurlGLThread::RunLocked(): trigger delayed resume done");
                            }

                            if (enginePaused && !pauseRequested) {
                                GlLog.log("MurlGLThread::RunLocked(): no offscreen surface, trigger delayed continue");
                                if (MurlJniBridge.ContinueEngine(nativeHandle) == 0) {
                                    GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.ContinueEngine() failed");
                                    running = false;
                                    return;
                                }

                                enginePaused = false;
                                GlLog.log("MurlGLThread::RunLocked(): trigger delayed continue done");
                            }
                        }

                        // Publishing the new token and notifying lets threads waiting for the
                        // surface proceed.
                        appliedSurfaceState = requestedSurfaceState;
                        notifyAll();
                    }
                }

                // A zero request with a surface applied means the surface must go; without an
                // offscreen surface the engine is suspended first, because nothing stays current
                // once the window surface is destroyed.
                if (appliedSurfaceState != requestedSurfaceState && requestedSurfaceState == 0) {
                    if (!hasOffscreenSurface) {
                        if (!engineSuspended) {
                            GlLog.log("MurlGLThread::RunLocked(): no offscreen surface, trigger immediate suspend");
                            if (MurlJniBridge.SuspendEngine(nativeHandle) == 0) {
                                GlLog.log("MurlJniBridge.SuspendEngine() failed");
                                running = false;
                                return;
                            }

                            engineSuspended = true;
                            GlLog.log("MurlGLThread::RunLocked(): trigger immediate suspend done");
                        }

                        // Keeping suspendPending set blocks the deferred resume above until the
                        // flag is cleared.
                        suspendPending = true;
                    }

                    if (!destroyMainWindowSurface()) {
                        GlLog.log("MurlGLThread::RunLocked(): DestroyEglMainWindowSurface() failed");
                        running = false;
                        return;
                    }

                    appliedSurfaceState = 0;
                    notifyAll();
                }

                // Pause and suspend requests are applied whether or not a surface exists.
                if (!enginePaused && pauseRequested) {
                    if (MurlJniBridge.PauseEngine(nativeHandle) == 0) {
                        GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.PauseEngine() failed");
                        running = false;
                        return;
                    }

                    enginePaused = true;
                    notifyAll();
                }

                if (!engineSuspended && suspendPending) {
                    if (MurlJniBridge.SuspendEngine(nativeHandle) == 0) {
                        GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.SuspendEngine() failed");
                        running = false;
                        return;
                    }

                    engineSuspended = true;
                    notifyAll();
                }

                if (engineSuspended && !suspendPending && hasOffscreenSurface) {
                    if (MurlJniBridge.ResumeEngine(nativeHandle) == 0) {
                        GlLog.log("MurlJniBridge.ResumeEngine() failed");
                        running = false;
                        return;
                    }

                    engineSuspended = false;
                    notifyAll();
                }

                if (enginePaused && !pauseRequested && hasOffscreenSurface) {
                    if (MurlJniBridge.ContinueEngine(nativeHandle) == 0) {
                        GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.ContinueEngine() failed");
                        running = false;
                        return;
                    }

                    enginePaused = false;
                    notifyAll();
                }

                // Same keyboard rules as checkKeyboardState, written inline here.
                MurlInputConnection inputConnection = view.inputConnection;
                if (inputConnection != null && !keyboardBusy) {
                    boolean showKeyboard = false;
                    boolean hideKeyboard = false;
                    if (keyboardChanged) {
                        if (keyboardVisible) {
                            showKeyboard = true;
                        }
                        else {
                            hideKeyboard = true;
                        }

                        keyboardChanged = false;
                    }

                    if (keyboardRequested) {
                        if (keyboardVisible && !inputConnection.isComposing()) {
                            showKeyboard = true;
                        }
                        else if (!keyboardVisible && view.inputConnection.isComposing()) {
                            hideKeyboard = true;
                        }
                    }
                    else if (keyboardVisible && inputConnection.isComposing()) {
                        hideKeyboard = true;
                    }

                    if (showKeyboard) {
                        showKeyboard();
                    }

                    if (hideKeyboard) {
                        hideKeyboard();
                        checkDestroySurface();
                    }
                }

                // wait releases the monitor until another thread calls notifyAll; checking running
                // first avoids sleeping once a stop has been signalled.
                if (enginePaused || engineSuspended || !surfaceReady || !contextReady) {
                    if (running) {
                        wait();
                    }
                }

                if (!running) {
                    return;
                }
            }

            // Shake-timeout and low-memory checks run outside the monitor on every pass, including
            // passes that draw nothing.
            view.checkShakeTimeout();
            view.checkLowMemory();

            // isRenderReady takes the monitor again, so its view of the state may be newer than
            // the block above.
            if (isRenderReady()) {
                view.updateSensorRegistration(false, false);
                synchronized(this) {
                    frameInProgress = true;
                }

                // A failed BeginFrame still swaps and calls EndFrame; clearing running only ends
                // the while loop after this pass.
                if (MurlJniBridge.BeginFrame(nativeHandle) == 0) {
                    GlLog.log("MurlGLThread::RunLocked(): BeginFrame() failed");
                    running = false;
                }

                swapBuffers();
                if (MurlJniBridge.EndFrame(nativeHandle) == 0) {
                    running = false;
                }

                synchronized(this) {
                    frameInProgress = false;
                    notifyAll();
                }
            }
        }

    }

	
	/**
	 * Frame loop used when an offscreen surface keeps the context current without a window. Each
	 * pass applies pause, suspend, resume and continue in that order under the monitor, handles
	 * the keyboard and waits while nothing can be drawn, then builds or drops the window surface
	 * between the frameGate checks. A frame is drawn with the context on the window surface, or on
	 * the offscreen surface when there is none, and moved back to the offscreen surface
	 * afterwards.
	 */
	public final void runFrameLoop() throws InterruptedException {
		while (running) {
            synchronized (this) {
                // A false result means a bridge call failed and running was cleared, so the loop
                // returns at once.
                if (!checkPauseEngine()) {
                    return;
                }

                if (!checkSuspendEngine()) {
                    return;
                }

                if (!checkResumeEngine()) {
                    return;
                }

                if (!checkContinueEngine()) {
                    return;
                }

                checkKeyboardState();

                if (enginePaused || engineSuspended || !surfaceReady || !contextReady) {
                    if (running) {
                        wait();
                    }
                }

                if (!running) {
                    return;
                }
            }

            view.checkShakeTimeout();
            view.checkLowMemory();
            view.updateSensorRegistration(false, false);
            boolean surfaceApplied = false;
            synchronized (this) {
                // Surface creation and teardown happen after the wait, so a surface request that
                // woke the loop is applied in the same pass.
                if (frameGate.acquire()) {
                    destroySurface();
                }

                checkCreateSurface();
                checkDestroySurface();

                // surfaceApplied is captured under the monitor; enginePaused and engineSuspended
                // below are read outside it.
                if (appliedSurfaceState != 0) {
                    surfaceApplied = true;
                }
            }

            if (surfaceApplied && !enginePaused && !engineSuspended) {
                if (glEsVersion != 0) {
                    // Unbinding before binding switches the context onto the window surface for
                    // drawing, or onto the offscreen surface when windowSurface is null.
                    egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                    if (windowSurface != null) {
                        egl.eglMakeCurrent(eglDisplay, windowSurface, windowSurface, eglContext);
                    }
                    else {
                        if (offscreenSurface != null) {
                            egl.eglMakeCurrent(eglDisplay, offscreenSurface, offscreenSurface, eglContext);
                        }
                    }
                }

                if (MurlJniBridge.BeginFrame(nativeHandle) == 0) {
                    GlLog.log("MurlGLThread::RunLocked(): BeginFrame() failed");
                    running = false;
                }


                swapBuffers();
                if (MurlJniBridge.EndFrame(nativeHandle) == 0) {
                    GlLog.log("MurlGLThread::RunLocked(): EndFrame() returned false");
                    running = false;
                }

                // Rebinding to the offscreen surface after the frame leaves the context on a
                // surface that outlives the window.
                if (glEsVersion != 0) {
                    egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                    if (offscreenSurface != null) {
                        egl.eglMakeCurrent(eglDisplay, offscreenSurface, offscreenSurface, eglContext);
                    }
                }
            }

            synchronized(this) {
                // Release mirrors acquire: a true result drops the surface, and
                // checkDestroySurface applies it in this same block.
                if (frameGate.release()) {
                    destroySurface();
                }

                checkDestroySurface();

                // notifyAll after every pass wakes threads waiting on this monitor, such as
                // pauseThread or resumeThread.
                notifyAll();
            }
        }

	}
	
	
	/**
	 * Counterpart of pauseThread. Before threadStarted it only clears pauseRequested. With an
	 * offscreen surface it wakes the loop and waits until checkContinueEngine clears enginePaused;
	 * without one it returns at once and runLocked continues the engine after a window surface
	 * exists.
	 */
	public final void resumeThread() {
		synchronized(this) {
			GlLog.log("MurlGLThread::Resume() ...");
			if (!threadStarted) {
				pauseRequested = false;
				GlLog.log("MurlGLThread::Resume() done while not ready");
				return;
			}

			if (enginePaused) {
				pauseRequested = false;
				if (hasOffscreenSurface) {
					GlLog.log("MurlGLThread::Resume(): trigger continue");
					notifyAll();

					try {
						while(enginePaused) {
							wait();
						}
					}
					catch (InterruptedException ignored) {
					}
				}
				else {
					GlLog.log("MurlGLThread::Resume(): no offscreen surface, delay continue");
				}
			}

			GlLog.log("MurlGLThread::Resume() done");
		}
	}
	
	
	/**
	 * Whole engine lifetime on this thread: wait for the view size, make a GLES context with any
	 * version and sampleCount 1, set up the native platform, create the engine, adjust or drop the
	 * context to match it, initialize and start it, run a frame loop, then stop, deinitialize,
	 * destroy and release EGL. If the first createEglContext fails nothing else is set up.
	 */
	public final void runMain() throws InterruptedException {
		 running = true;
		 GlLog.log("MurlGLThread::RunLocked() ...");
		 GlLog.log("MurlGLThread::RunLocked(): wait for view size ...");
		 // Blocks until the view size is known; the display size in configuration is read after
		 // this.
		 configuration.WaitForViewSize();
		 GlLog.log("MurlGLThread::RunLocked(): wait for view size done");
		 glEsVersion = 0;
		 // First attempt: any GLES version, no multisampling; the engine may ask for something
		 // else below.
		 sampleCount = 1;
		 if (!createEglContext()) {
			 GlLog.log("MurlGLThread::RunLocked(): CreateEglContext() failed");
		 }
		 else {
			 configuration.mAsyncLoadingAllowed = asyncLoadingAllowed;
			 if (MurlJniBridge.InitNativePlatform(nativeHandle, configuration) == 0) {
				 GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.InitNativePlatform() failed");
				 return;
			 }
			
			 view.setRunning(true);
			 view.syncSensorAvailability();
			 // Sizes before CreateEngine, compared afterwards to see whether the engine picked
			 // another display surface size.
			 int displayWidth = configuration.mDisplaySurfaceWidth;
			 int displayHeight = configuration.mDisplaySurfaceHeight;
			 if (MurlJniBridge.CreateEngine(nativeHandle, glEsVersion, engineMode, surface) == 0) {
				 GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.CreateEngine() failed");
				 // What was set up so far is torn down, as at the end.
				 view.setRunning(false);
				 MurlJniBridge.DeInitNativePlatform(nativeHandle);
				 destroyEglContexts();
				 return;
			 }
			
			 configuration.mDisplaySurfaceWidth = MurlJniBridge.GetDisplaySurfaceWidth(nativeHandle);
			 configuration.mDisplaySurfaceHeight = MurlJniBridge.GetDisplaySurfaceHeight(nativeHandle);
			 if (displayWidth != configuration.mDisplaySurfaceWidth || displayHeight != configuration.mDisplaySurfaceHeight) {
				 GlLog.log("MurlGLThread::RunLocked(): selected display surface size changed from " + displayWidth + "x" + displayHeight + " to " + configuration.mDisplaySurfaceWidth + "x" + configuration.mDisplaySurfaceHeight);
				 // View.post runs the GlViewTask on the view's UI thread rather than on this one.
				 view.post(new GlViewTask(this, 0));
			 }
			
			 int engineGlEsVersion = MurlJniBridge.GetGlEsVersion(nativeHandle);
			 int numberOfAntiAliasSamples = MurlJniBridge.GetNumberOfAntialiasSamples(nativeHandle);
			 if (engineGlEsVersion == 0) { // Vulkan selected, no EGL context needed
				 GlLog.log("MurlGLThread::RunLocked(): Vulkan has been selected destroying egl context");
				 destroyEglContexts();
				 glEsVersion = 0;
				 // contextReady is forced true so the loops' wait conditions can pass with no EGL
				 // context.
				 contextReady = true;
			 }
			 else if (engineGlEsVersion != 0 && engineGlEsVersion != glEsVersion || numberOfAntiAliasSamples != sampleCount) { // engine wants another GLES version or sample count
				 GlLog.log("MurlGLThread::RunLocked(): config changed, recreating context (version:" + engineGlEsVersion + ", samples:" + numberOfAntiAliasSamples + ")");
				 destroyEglContexts();
				 glEsVersion = engineGlEsVersion;
				 sampleCount = numberOfAntiAliasSamples;
				 if (!createEglContext()) {
					 GlLog.log("MurlGLThread::RunLocked(): CreateEglContext() failed");
					 return;
				 }
			
				 // The bit depths written by the new createEglContext are passed on to the engine.
				 if (MurlJniBridge.SetNativeBackBufferConfig(nativeHandle, configuration) == 0) {
					 GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.SetNativeBackBufferConfig() failed");
					 return;
				 }
			 }
			
			 if (MurlJniBridge.InitEngine(nativeHandle) == 0) {
				 GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.InitEngine() failed");
				 // The created engine and what was set up before it are torn down, as at the end.
				 MurlJniBridge.DestroyEngine(nativeHandle);
				 view.setRunning(false);
				 MurlJniBridge.DeInitNativePlatform(nativeHandle);
				 destroyEglContexts();
			 }
			 else {
				 // GlViewTask code 1 is posted only when the engine uses no GLES version; code 2
				 // is posted later, after start, only for GLES.
				 if (engineGlEsVersion == 0) {
					 GlLog.log("MurlGLThread::RunLocked(): bring view to front ...");
					 view.post(new GlViewTask(this, 1));
					 GlLog.log("MurlGLThread::RunLocked(): bring view to front done");
				 }
			
				 // StartEngine is called here only when a current offscreen surface exists;
				 // otherwise engineStarted stays false for runLocked to act on.
				 if (hasOffscreenSurface) {
					 if (MurlJniBridge.StartEngine(nativeHandle) == 0) {
						 GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.StartEngine() failed");
						 return;
					 }
			
					 engineStarted = true;
				 }
				 else {
					 GlLog.log("MurlGLThread::RunLocked(): no offscreen surface, delaying engine start");
				 }
			
				 // Native platform settings are read back into configuration once the engine has
				 // started.
				 MurlJniBridge.GetNativePlatformConfig(nativeHandle, configuration);
				 configuration.DumpConfig();
				 view.updateSensorRegistration(false, false);
				 if (engineGlEsVersion != 0) {
					 GlLog.log("MurlGLThread::RunLocked(): bring view to front ...");
					 view.post(new GlViewTask(this, 2));
					 GlLog.log("MurlGLThread::RunLocked(): bring view to front done");
				 }

				 // threadStarted is set under the monitor so pauseThread and resumeThread switch
				 // from recording requests to waiting on the loop.
				 setPriority(MAX_PRIORITY);
				 synchronized(this) {
					 threadStarted = true;
				 }

				 // Without an offscreen surface the engine is started and resumed together with the window surface
				 if (hasOffscreenSurface) {
					 runFrameLoop();
				 }
				 else {
					 runLocked();
				 }
			
				 // Teardown runs in reverse order of setup; each failure is logged and the next
				 // step still runs.
				 if (MurlJniBridge.StopEngine(nativeHandle) == 0) {
					 GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.StopEngine() failed");
				 }
			
				 if (MurlJniBridge.DeInitEngine(nativeHandle) == 0) {
					 GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.DeInitEngine() failed");
				 }
			
				 if (MurlJniBridge.DestroyEngine(nativeHandle) == 0) {
					 GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.DestroyEngine() failed");
				 }
			
				 view.setRunning(false);
				 if (MurlJniBridge.DeInitNativePlatform(nativeHandle) == 0) {
					 GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.DeInitNativePlatform() failed");
				 }
			
				 if (!destroyMainWindowSurface()) {
					 GlLog.log("MurlGLThread::RunLocked(): DestroyEglMainWindowSurface() failed");
				 }
			
				 destroyEglContexts();
				 GlLog.log("MurlGLThread::RunLocked() done");
			 }
		 }
	}   
	
	
	/**
	 * Applies a pending pause once: calls PauseEngine, sets enginePaused and notifies waiters such
	 * as pauseThread. Returns false only when PauseEngine fails, after clearing running, and true
	 * when nothing was pending. The caller must hold the monitor for notifyAll.
	 */
	public final boolean checkPauseEngine() {
		if (!enginePaused && pauseRequested) {
			GlLog.log("MurlGLThread::CheckPauseEngine(): MurlJniBridge.PauseEngine() ...");
			if (currentSurface == windowSurface) {
				GlLog.log("MurlGLThread::CheckPauseEngine(): MurlJniBridge.PauseEngine(), window surface");
			}
			else {
				GlLog.log("MurlGLThread::CheckPauseEngine(): MurlJniBridge.PauseEngine(), offscreen surface");
			}

			if (MurlJniBridge.PauseEngine(nativeHandle) == 0) {
				GlLog.log("MurlGLThread::CheckPauseEngine(): MurlJniBridge.PauseEngine() failed");
				running = false;
				return false;
			}

			enginePaused = true;
			notifyAll();
			GlLog.log("MurlGLThread::CheckPauseEngine(): MurlJniBridge.PauseEngine() done");
		}

		return true;
	}

	
	/**
	 * Applies a withdrawn pause: calls ContinueEngine, clears enginePaused and notifies waiters
	 * such as resumeThread. Returns false only when ContinueEngine fails, after clearing running.
	 * The caller must hold the monitor.
	 */
	public final boolean checkContinueEngine() {
		if (enginePaused && !pauseRequested) {
			GlLog.log("MurlGLThread::CheckContinueEngine(): MurlJniBridge.ContinueEngine() ...");
			if (currentSurface == windowSurface) {
				GlLog.log("MurlGLThread::CheckContinueEngine(): MurlJniBridge.ContinueEngine(), window surface");
			}
			else {
				GlLog.log("MurlGLThread::CheckContinueEngine(): MurlJniBridge.ContinueEngine(), offscreen surface");
			}

			if (MurlJniBridge.ContinueEngine(nativeHandle) == 0) {
				GlLog.log("MurlGLThread::CheckContinueEngine(): MurlJniBridge.ContinueEngine() failed");
				running = false;
				return false;
			}

			enginePaused = false;
			// A fresh value from nextSurfaceRequest makes requestedSurfaceState differ from
			// appliedSurfaceState, so checkCreateSurface builds a new window surface even though
			// one is applied. Example: applied 3 and nextSurfaceRequest 7 give requested 7, and
			// nextSurfaceRequest becomes 8.
			if (surfaceReady && recreateSurfaceOnContinue) {
				requestedSurfaceState = nextSurfaceRequest++;
			}

			notifyAll();
			GlLog.log("MurlGLThread::CheckContinueEngine(): MurlJniBridge.ContinueEngine() done");
		}

		return true;
	}

	
	/**
	 * Applies a pending suspend through SuspendEngine and sets engineSuspended. Returns false only
	 * when the call fails, after clearing running, and true when nothing was pending. The caller
	 * must hold the monitor.
	 */
	public final boolean checkSuspendEngine() {
		if (!engineSuspended && suspendPending) {
			GlLog.log("MurlGLThread::CheckSuspendEngine(): MurlJniBridge.SuspendEngine() ...");
			if (currentSurface == windowSurface) {
				GlLog.log("MurlGLThread::CheckSuspendEngine(): MurlJniBridge.SuspendEngine(), window surface");
			}
			else {
				GlLog.log("MurlGLThread::CheckSuspendEngine(): MurlJniBridge.SuspendEngine(), offscreen surface");
			}

			if (MurlJniBridge.SuspendEngine(nativeHandle) == 0) {
				GlLog.log("MurlGLThread::CheckSuspendEngine(): MurlJniBridge.SuspendEngine() failed");
				running = false;
				return false;
			}

			engineSuspended = true;
			notifyAll();
			GlLog.log("MurlGLThread::CheckSuspendEngine(): MurlJniBridge.SuspendEngine() done");
		}

		return true;
	}

	
	/**
	 * Undoes a suspend once suspendPending is false: calls ResumeEngine and clears
	 * engineSuspended. Returns false only when the call fails, after clearing running. The caller
	 * must hold the monitor.
	 */
	public final boolean checkResumeEngine() {
	   if (engineSuspended && !suspendPending) {
		  GlLog.log("MurlGLThread::CheckResumeEngine(): MurlJniBridge.ResumeEngine() ...");
		  if (currentSurface == windowSurface) {
			 GlLog.log("MurlGLThread::CheckResumeEngine(): MurlJniBridge.ResumeEngine(), window surface");
		  }
		  else {
			 GlLog.log("MurlGLThread::CheckResumeEngine(): MurlJniBridge.ResumeEngine(), offscreen surface");
		  }

		  if (MurlJniBridge.ResumeEngine(nativeHandle) == 0) {
			 GlLog.log("MurlGLThread::CheckResumeEngine(): MurlJniBridge.ResumeEngine() failed");
			 running = false;
			 return false;
		  }
		  
		  engineSuspended = false;
		  notifyAll();
		  GlLog.log("MurlGLThread::CheckResumeEngine(): MurlJniBridge.ResumeEngine() done");
	   }
	   
	   return true;
	}

	
	
	/**
	 * Decides whether to show or hide the soft keyboard, doing nothing while a request is
	 * outstanding. A keyboardChanged flag follows keyboardVisible once. With keyboardRequested,
	 * visible but not composing shows and hidden but composing hides; without it, visible and
	 * composing hides. Example: keyboardRequested false, keyboardVisible true and composing true
	 * gives a hide. If both flags end up true, show runs before hide. After a hide,
	 * checkDestroySurface applies any pending surface teardown.
	 */
	public final void checkKeyboardState() {
		MurlInputConnection inputConnection = view.inputConnection;
		if (inputConnection != null && !keyboardBusy) {
			boolean showKeyboard = false;
			boolean hideKeyboard = false;
			if (keyboardChanged) {
				if (keyboardVisible) {
					showKeyboard = true;
				}
				else {
					hideKeyboard = true;
				}

				keyboardChanged = false;
			}

			if (keyboardRequested) {
				if (keyboardVisible && !inputConnection.isComposing()) {
					showKeyboard = true;
				}
				else if (!keyboardVisible && view.inputConnection.isComposing()) {
					hideKeyboard = true;
				}
			}
			else if (keyboardVisible && inputConnection.isComposing()) {
				hideKeyboard = true;
			}
			
			if (showKeyboard) {
				showKeyboard();
			}

			if (hideKeyboard) {
				hideKeyboard();
				checkDestroySurface();
			}
		}
	}

	
	/**
	 * Stores the surface later handed to CreateEngine and forwards it to the native side; a
	 * failing UpdateSurface is only logged.
	 */
	public final void setSurface(Surface surface) {
		this.surface = surface;
		if (MurlJniBridge.UpdateSurface(nativeHandle, surface) == 0) {
			GlLog.log("MurlGLThread::RunLocked(): MurlJniBridge.SetSurface() failed");
		}
	}

	
	/**
	 * Presents only when the context is current on the window surface. eglGetError also resets the
	 * EGL error, so a swap is skipped on a pass where an earlier EGL call failed and can happen on
	 * the next.
	 */
	public final void swapBuffers() {
		synchronized(this) {
			if (eglDisplay != null && currentSurface != null && currentSurface == windowSurface && egl.eglGetError() == EGL10.EGL_SUCCESS) {
				egl.eglSwapBuffers(eglDisplay, currentSurface);
			}
		}
	}
	
	
	/**
	 * Applied state is zeroed first, so if creation or Resize fails it stays 0 and isRenderReady
	 * is false. On success the requested token is copied, making the two equal until the next
	 * request. The caller holds the monitor.
	 */
	public final void checkCreateSurface() {
		if (appliedSurfaceState != requestedSurfaceState && requestedSurfaceState != 0) {
            appliedSurfaceState = 0;

			GlLog.log("MurlGLThread::CheckCreateSurface(): CreateEglMainWindowSurface() ..., w=" + surfaceWidth + " h=" + surfaceHeight);
			if (!createMainWindowSurface()) {
				GlLog.log("MurlGLThread::CheckCreateSurface(): CreateEglMainWindowSurface() failed");
				running = false;
				return;
			}

			GlLog.log("MurlGLThread::CheckCreateSurface(): CreateEglMainWindowSurface() done");
			if (MurlJniBridge.Resize(nativeHandle, surfaceWidth, surfaceHeight) == 0) {
				GlLog.log("MurlGLThread::CheckCreateSurface(): MurlJniBridge.Resize() failed");
				running = false;
				return;
			}

			appliedSurfaceState = requestedSurfaceState;
		}
	}

	
	/**
	 * On failure the applied state is left as it was and running is cleared; on success it becomes
	 * 0, matching the zero request.
	 */
	public final void checkDestroySurface() {
		if (appliedSurfaceState != requestedSurfaceState && requestedSurfaceState == 0) {
            GlLog.log("MurlGLThread::CheckDestroySurface(): DestroyEglMainWindowSurface() ...");
			if (!destroyMainWindowSurface()) {
				GlLog.log("MurlGLThread::CheckDestroySurface(): DestroyEglMainWindowSurface() failed");
				running = false;
			}
			else {
				GlLog.log("MurlGLThread::CheckDestroySurface(): DestroyEglMainWindowSurface() done");
				appliedSurfaceState = 0;
			}
		}
	}

}
