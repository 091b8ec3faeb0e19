// Stand-in for render.Renderer (outside code): the renderer object MurlActivity.createRenderer returns for
// the game view; MurlPlatform holds it and drops it on shutdown.
package render;

import at.ixrelix.murl.MurlGLView;

public class Renderer {
	public final MurlGLView view;

	public Renderer(MurlGLView view) {
		this.view = view;
	}
}
