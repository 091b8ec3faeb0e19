// Stand-in for the event store's function interface: maps a cursor or database to a result.
package eventstore;

public interface Listener {
	Object apply(Object o);
}
