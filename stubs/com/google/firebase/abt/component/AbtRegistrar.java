// Stand-in for the Firebase component registrar AbtRegistrar: each factory builds its component from the
// application context the component container holds.
package com.google.firebase.abt.component;

import android.content.Context;

import androidx.appcompat.widget.l2_2;

import components.Built;

public final class AbtRegistrar {
	public static Built a(l2_2 container) {
		return new Built("abt", container.a(Context.class));
	}
}
