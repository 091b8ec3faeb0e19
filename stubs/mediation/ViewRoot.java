// Stand-in for mediation.ViewRoot (outside code): the target that decides whether it accepts an event.
package mediation;

public interface ViewRoot {
	boolean accepts(Event event);
}
