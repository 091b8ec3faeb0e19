// Stand-in for the Firebase Realtime Database (its PathIndex): orders children by the value at a child
// path.
package com.google.firebase.database.snapshot;

import com.google.firebase.database.core.Path;

public final class PathIndex {
	public final Path path;

	public PathIndex(Path path) {
		this.path = path;
	}
}
