// Stand-in for Firebase Storage (com.google.firebase.storage.FirebaseStorage): the storage of one bucket
// bucketName. The bucket's objects are the files under the local folder named by the system property
// "firebase.storage.dir".
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.File;

public final class FirebaseStorage {
	public static final String BUCKET_DIR_PROPERTY = "firebase.storage.dir";

	/** The bucket name, null when the app has none. */
	public final String bucketName;

	private FirebaseStorage(String bucket) {
		this.bucketName = bucket;
	}

	public static FirebaseStorage getInstanceImpl(FirebaseApp app, Uri bucketUri) {
		return new FirebaseStorage(bucketUri == null ? null : bucketUri.getAuthority());
	}

	/** The local file of an object path, null without a bucket folder. */
	File fileOf(String objectPath) {
		String dir = System.getProperty(BUCKET_DIR_PROPERTY);
		return dir == null ? null : new File(dir, objectPath);
	}
}
