// Stand-in for Firebase (com.google.firebase.FirebaseOptions): the app's project id and service addresses.
package com.google.firebase;

public final class FirebaseOptions {
	public final String databaseUrl;
	public final String storageBucket;
	public final String projectId;

	public FirebaseOptions(String databaseUrl, String storageBucket, String projectId) {
		this.databaseUrl = databaseUrl;
		this.storageBucket = storageBucket;
		this.projectId = projectId;
	}
}
