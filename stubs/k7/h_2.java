// Stand-in for Firebase Remote Config (obfuscated RemoteConfigComponent): the app's remote config.
package k7;

public final class h_2 {
	private final y4.j_2 app;
	private a_2 config;

	public h_2(y4.j_2 app) {
		this.app = app;
	}

	public synchronized a_2 a() {
		if (config == null)
			config = new a_2(app.context);
		return config;
	}
}
