// Stand-in for the Firebase component registrar TransportRegistrar: each factory builds its component from the
// application context the component container holds.
package com.google.firebase.datatransport;

import android.content.Context;

import androidx.appcompat.widget.l2_2;

import components.Built;

public final class TransportRegistrar {
	public static Built a(l2_2 container) {
		return new Built("transport", container.a(Context.class));
	}

	public static Built b(l2_2 container) {
		return new Built("transport-legacy", container.a(Context.class));
	}

	public static Built c(l2_2 container) {
		return new Built("transport-default", container.a(Context.class));
	}
}
