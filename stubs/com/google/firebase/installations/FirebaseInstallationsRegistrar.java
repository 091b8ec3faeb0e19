// Stand-in for the Firebase component registrar FirebaseInstallationsRegistrar: each factory builds its component from the
// application context the component container holds.
package com.google.firebase.installations;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

import components.Built;

public final class FirebaseInstallationsRegistrar {
	public static Built createInstallations(ComponentContainer container) {
		return new Built("installations", container.get(Context.class));
	}
}
