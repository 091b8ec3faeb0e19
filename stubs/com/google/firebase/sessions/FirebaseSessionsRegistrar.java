// Stand-in for the Firebase component registrar FirebaseSessionsRegistrar: each factory builds its component from the
// application context the component container holds.
package com.google.firebase.sessions;

import android.content.Context;

import androidx.appcompat.widget.l2_2;

import components.Built;

public final class FirebaseSessionsRegistrar {
	public static Built a(l2_2 container) {
		return new Built("sessions", container.a(Context.class));
	}

	public static Built b(l2_2 container) {
		return new Built("session-lifecycle", container.a(Context.class));
	}

	public static Built c(l2_2 container) {
		return new Built("session-generator", container.a(Context.class));
	}

	public static Built d(l2_2 container) {
		return new Built("session-datastore", container.a(Context.class));
	}

	public static Built e(l2_2 container) {
		return new Built("session-settings", container.a(Context.class));
	}

	public static Built f(l2_2 container) {
		return new Built("session-firelog", container.a(Context.class));
	}
}
