// Stand-in for mediation.Event (outside code): an entry of the event queue SurfaceLocker looks at.
package mediation;

public class Event {
}
