// Stand-in for the Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase): one
// instance per database URL, whose repo holds that database's tree.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.utilities.Validation;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseDatabase {
	private static final Map<String, FirebaseDatabase> sInstances = new HashMap<>();

	private final String url;
	/** The repo, set by ensureRepo(). */
	public Repo repo;

	private FirebaseDatabase(String url) {
		this.url = url;
	}

	public static synchronized FirebaseDatabase getInstance(FirebaseApp app, String url) {
		if (url == null || !url.startsWith("https://"))
			throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
		FirebaseDatabase database = sInstances.get(url);
		if (database == null) {
			database = new FirebaseDatabase(url);
			sInstances.put(url, database);
		}
		return database;
	}

	/** Makes sure the repo exists. */
	public synchronized void ensureRepo() {
		if (repo == null)
			repo = Repo.forUrl(url);
	}

	/** A reference to path. */
	public DatabaseReference getReference(String path) {
		ensureRepo();
		Validation.validatePathString(path);
		return new DatabaseReference(repo, new Path(path));
	}
}
