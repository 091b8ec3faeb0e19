// Stand-in for the Firebase Realtime Database (com.google.firebase.database.MutableData): the data a
// transaction changes, held at prefixPath inside holder.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.SnapshotHolder;

public final class MutableData {
	public final SnapshotHolder holder;
	public final Path prefixPath;

	public MutableData(SnapshotHolder holder, Path path) {
		this.holder = holder;
		this.prefixPath = path;
	}
}
