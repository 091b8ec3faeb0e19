// Stand-in for the Firebase Realtime Database (com.google.firebase.database.MutableData): the data a
// transaction changes, held at the path b inside the holder a.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.SnapshotHolder;

public final class MutableData {
	public final SnapshotHolder a;
	public final Path b;

	public MutableData(SnapshotHolder holder, Path path) {
		this.a = holder;
		this.b = path;
	}
}
