// Stand-in for Firebase Storage (obfuscated StorageReference): an object path in a bucket.
package com.google.firebase.storage;

import android.net.Uri;

public final class g_2 {
	public final Uri uri;
	public final d_2 storage;

	public g_2(Uri uri, d_2 storage) {
		this.uri = uri;
		this.storage = storage;
	}

	/** The child at path. */
	public g_2 a(String path) {
		String child = a3.f_2.k0(path);
		return new g_2(uri.buildUpon().appendEncodedPath(Uri.encode(child).replace("%2F", "/")).build(), storage);
	}
}
