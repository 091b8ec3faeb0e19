// Stand-in for the datatransport MetadataBackendRegistry: the context and creation-context factory it was
// built from.
package com.google.android.datatransport.runtime.backends;

import android.content.Context;

public class MetadataBackendRegistry {
	public final Context context;
	public final CreationContextFactory factory;

	public MetadataBackendRegistry(Context context, CreationContextFactory factory) {
		this.context = context;
		this.factory = factory;
	}
}
