// Stand-in for Firebase Remote Config (its FirebaseRemoteConfigFetchThrottledException): a refused fetch.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {
	public FirebaseRemoteConfigFetchThrottledException(String message) {
		super(message);
	}
}
