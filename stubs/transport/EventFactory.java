// Stand-in for the transport library's transport context and its builder (O: backend name, P: priority,
// e: extras, g: build).
package transport;

import priority.Priorities;

public final class EventFactory {
	public final String backendName;
	public final Priorities priority;
	public final byte[] extras;

	private EventFactory(String backendName, Priorities priority, byte[] extras) {
		this.backendName = backendName;
		this.priority = priority;
		this.extras = extras;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {
		private String backendName;
		private Priorities priority = Priorities.DEFAULT;
		public byte[] e;

		public Builder O(String backendName) {
			this.backendName = backendName;
			return this;
		}

		public Builder P(Priorities priority) {
			this.priority = priority;
			return this;
		}

		public EventFactory g() {
			if (backendName == null) {
				throw new IllegalStateException("Missing required properties: backendName");
			}
			return new EventFactory(backendName, priority, e);
		}
	}
}
