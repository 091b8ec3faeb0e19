// Stand-in for mediation.ViewHost (outside code): holds the root that SurfaceLocker.getTarget returns.
package mediation;

public class ViewHost {
	public ViewRoot root;
}
