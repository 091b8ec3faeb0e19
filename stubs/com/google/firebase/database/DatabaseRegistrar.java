// Stand-in for the Firebase component registrar DatabaseRegistrar: each factory builds its component from the
// application context the component container holds.
package com.google.firebase.database;

import android.content.Context;

import androidx.appcompat.widget.l2_2;

import components.Built;

public final class DatabaseRegistrar {
	public static Built a(l2_2 container) {
		return new Built("database", container.a(Context.class));
	}
}
