package app.mediation;

import java.util.ArrayList;

import mediation.Event;

/**
 * A queue of events in arrival order. SurfaceLocker looks at its first entry; AdapterDelegate asks
 * whether it is empty.
 */
public class EventList {
	public final ArrayList<Event> events = new ArrayList<>();

	public boolean isEmpty() {
		return events.isEmpty();
	}

	// The first entry, or null if the list is empty.
	public Event peek() {
		return events.isEmpty() ? null : events.get(0);
	}
}
