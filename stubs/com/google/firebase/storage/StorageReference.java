// Stand-in for Firebase Storage (com.google.firebase.storage.StorageReference): an object path in a bucket.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.storage.internal.Slashes;

public final class StorageReference {
	public final Uri uri;
	public final FirebaseStorage storage;

	public StorageReference(Uri uri, FirebaseStorage storage) {
		this.uri = uri;
		this.storage = storage;
	}

	/** The child at path. */
	public StorageReference child(String path) {
		String child = Slashes.normalizeSlashes(path);
		return new StorageReference(uri.buildUpon().appendEncodedPath(Uri.encode(child).replace("%2F", "/")).build(), storage);
	}
}
