// Stand-in for the Firebase component registrar AbtRegistrar: each factory builds its component from the
// application context the component container holds.
package com.google.firebase.abt.component;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

import components.Built;

public final class AbtRegistrar {
	public static Built createAbt(ComponentContainer container) {
		return new Built("abt", container.get(Context.class));
	}
}
