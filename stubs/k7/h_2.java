// Stand-in for Firebase Remote Config (obfuscated RemoteConfigComponent): the app's remote config.
package k7;

import com.google.firebase.FirebaseApp;


public final class h_2 {
	private final FirebaseApp app;
	private a_2 config;

	public h_2(FirebaseApp app) {
		this.app = app;
	}

	public synchronized a_2 a() {
		if (config == null)
			config = new a_2(app.context);
		return config;
	}
}
