// Stand-in for the Firebase Realtime Database (obfuscated FirebaseDatabase): one instance per database
// URL, whose repo holds that database's tree.
package b6;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

import app.mediation.p_2;

public final class h_2 {
	private static final Map<String, h_2> sInstances = new HashMap<>();

	private final String url;
	/** The repo, set by a(). */
	public p_2 c;

	private h_2(String url) {
		this.url = url;
	}

	public static synchronized h_2 b(FirebaseApp app, String url) {
		if (url == null || !url.startsWith("https://"))
			throw new d_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
		h_2 database = sInstances.get(url);
		if (database == null) {
			database = new h_2(url);
			sInstances.put(url, database);
		}
		return database;
	}

	/** Makes sure the repo exists. */
	public synchronized void a() {
		if (c == null)
			c = p_2.forUrl(url);
	}

	/** A reference to path. */
	public f_2 c(String path) {
		a();
		j6.m_2.a(path);
		return new f_2(c, new g6.f_2(path));
	}
}
