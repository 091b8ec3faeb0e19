// Stand-in for the Firebase component registrar TransportRegistrar: each factory builds its component from the
// application context the component container holds.
package com.google.firebase.datatransport;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

import components.Built;

public final class TransportRegistrar {
	public static Built createTransport(ComponentContainer container) {
		return new Built("transport", container.get(Context.class));
	}

	public static Built createLegacyTransport(ComponentContainer container) {
		return new Built("transport-legacy", container.get(Context.class));
	}

	public static Built createDefaultTransport(ComponentContainer container) {
		return new Built("transport-default", container.get(Context.class));
	}
}
