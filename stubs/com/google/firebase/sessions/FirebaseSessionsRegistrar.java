// Stand-in for the Firebase component registrar FirebaseSessionsRegistrar: each factory builds its component from the
// application context the component container holds.
package com.google.firebase.sessions;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

import components.Built;

public final class FirebaseSessionsRegistrar {
	/**
	 * Returns only a labelled Built with the container's Context; the Firebase registrar builds
	 * real session objects from several dependencies.
	 */
	public static Built createSessions(ComponentContainer container) {
		return new Built("sessions", container.get(Context.class));
	}

	public static Built createSessionLifecycle(ComponentContainer container) {
		return new Built("session-lifecycle", container.get(Context.class));
	}

	public static Built createSessionGenerator(ComponentContainer container) {
		return new Built("session-generator", container.get(Context.class));
	}

	public static Built createSessionDatastore(ComponentContainer container) {
		return new Built("session-datastore", container.get(Context.class));
	}

	public static Built createSessionSettings(ComponentContainer container) {
		return new Built("session-settings", container.get(Context.class));
	}

	public static Built createSessionFirelog(ComponentContainer container) {
		return new Built("session-firelog", container.get(Context.class));
	}
}
