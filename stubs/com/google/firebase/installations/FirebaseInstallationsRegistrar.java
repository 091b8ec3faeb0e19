// Stand-in for the Firebase component registrar FirebaseInstallationsRegistrar: each factory builds its component from the
// application context the component container holds.
package com.google.firebase.installations;

import android.content.Context;

import androidx.appcompat.widget.l2_2;

import components.Built;

public final class FirebaseInstallationsRegistrar {
	public static Built a(l2_2 container) {
		return new Built("installations", container.a(Context.class));
	}
}
