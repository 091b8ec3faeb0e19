// Stand-in for the Firebase component registrar DatabaseRegistrar: each factory builds its component from the
// application context the component container holds.
package com.google.firebase.database;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

import components.Built;

public final class DatabaseRegistrar {
	public static Built createDatabase(ComponentContainer container) {
		return new Built("database", container.get(Context.class));
	}
}
