// Stand-in for the transport library's TransportContext and its builder (setBackendName, setPriority, the
// extras, build).
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

public final class TransportContext {
	public final String backendName;
	public final Priority priority;
	public final byte[] extras;

	private TransportContext(String backendName, Priority priority, byte[] extras) {
		this.backendName = backendName;
		this.priority = priority;
		this.extras = extras;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private String backendName;
		private Priority priority = Priority.DEFAULT;
		public byte[] extras;

		public Builder setBackendName(String backendName) {
			this.backendName = backendName;
			return this;
		}

		/**
		 * A null priority is accepted here and reaches build, unlike the library's builder, which
		 * throws NullPointerException at once.
		 */
		public Builder setPriority(Priority priority) {
			this.priority = priority;
			return this;
		}

		public TransportContext build() {
			if (backendName == null) {
				throw new IllegalStateException("Missing required properties: backendName");
			}
			return new TransportContext(backendName, priority, extras);
		}
	}
}
