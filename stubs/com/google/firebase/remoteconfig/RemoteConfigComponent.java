// Stand-in for Firebase Remote Config (its RemoteConfigComponent): the app's remote config.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseApp;

public final class RemoteConfigComponent {
	private final FirebaseApp app;
	private FirebaseRemoteConfig config;

	public RemoteConfigComponent(FirebaseApp app) {
		this.app = app;
	}

	public synchronized FirebaseRemoteConfig getDefault() {
		if (config == null)
			config = new FirebaseRemoteConfig(app.context);
		return config;
	}
}
