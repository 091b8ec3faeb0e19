/*
 * Contract that the activity base relies on: supply the game view, renderer, native arguments and
 * plugin class names, and reapply system UI visibility.
 */
package at.ixrelix.murl;

import android.view.View;

import render.Renderer;

public interface MurlActivity
{
	View createGameView();
	Renderer createRenderer(MurlGLView glView);
	String[] getNativeArgs();
	String[] getPluginClassNames();
	void applySystemUiVisibility();
}
