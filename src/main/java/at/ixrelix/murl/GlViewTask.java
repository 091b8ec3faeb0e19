/*
 * Applies one of two actions to the engine's view, chosen by kind. Kind 0 fixes the surface
 * holder's size to the display surface width and height taken from the GL thread's configuration.
 * Every other kind makes the view visible, requests a new layout and moves focus to it. The view
 * and the configuration are both reached through the MurlGlThread passed to the constructor.
 */
package at.ixrelix.murl;

import android.view.View;

import logging.GlLog;

// -------------------------------------------------------------------------------------------------------------------
// Murl
// View UI thread work item.
// -------------------------------------------------------------------------------------------------------------------

public final class GlViewTask implements Runnable {

    /**
     * Fixed at construction and read on each run: 0 resizes the surface, and any other value
     * brings the view to front.
     */
    public final int kind;
    public final MurlGlThread glThread;

    public GlViewTask(MurlGlThread thread,int taskkind) {
        kind = taskkind; glThread = thread;
    }

    @Override
    public final void run() {
        switch(kind) {

        case 0:
        {
            MurlGlThread thread = glThread;
            final MurlGLView view = thread.view;
            MurlConfiguration configuration = thread.configuration;
            final int w = configuration.mDisplaySurfaceWidth;
            final int h = configuration.mDisplaySurfaceHeight;
            // Holds the view's own monitor, the one its synchronized methods use, so the resize
            // cannot interleave with them.
            synchronized(view) {
                view.surfaceHolder.setFixedSize(w,h);
            }
            break;
        }

        case 1:
        {
            GlLog.log("MurlGLThread::RunLocked()::Runnable(): bring view to front ...");
            MurlGlThread thread = glThread;
            thread.view.setVisibility(View.VISIBLE);
            thread.view.requestLayout();
            thread.view.requestFocus();
            GlLog.log("MurlGLThread::RunLocked()::Runnable(): bring view to front done");
            break;
        }

        // Any kind other than 0 and 1 runs the same steps as kind 1.
        default:
        {
            GlLog.log("MurlGLThread::RunLocked()::Runnable(): bring view to front ...");
            MurlGlThread thread = glThread;
            thread.view.setVisibility(View.VISIBLE);
            thread.view.requestLayout();
            thread.view.requestFocus();
            GlLog.log("MurlGLThread::RunLocked()::Runnable(): bring view to front done");
            break;
        }

        }
    }

}
