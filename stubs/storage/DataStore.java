// Stand-in for storage.DataStore (outside code): the platform's data store, built with a capacity by
// MurlActivityBase. Callers only create it and drop it on shutdown.
package storage;

public class DataStore {
	public final int capacity;

	public DataStore(int capacity) {
		this.capacity = capacity;
	}
}
