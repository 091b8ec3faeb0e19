// Stand-in for the datatransport MetadataBackendRegistry (transport.BackendRegistry): the context and
// creation-context factory it was built from.
package transport;

import android.content.Context;

public class BackendRegistry {
	public final Context context;
	public final ContextFactory factory;

	public BackendRegistry(Context context, ContextFactory factory) {
		this.context = context;
		this.factory = factory;
	}
}
