// Stand-in for Firebase (com.google.firebase.FirebaseApp): the default app, read from the app's string
// resources (google_storage_bucket, firebase_database_url, project_id), and its components. On a device the
// SDK's init provider makes it at process start; the stand-in makes it on first use from the process's
// application.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
	private static FirebaseApp sDefault;

	public final Context context;
	/** The options read from the resources. */
	public final FirebaseOptions options;
	private final Map<Class<?>, Object> components = new HashMap<>();

	private FirebaseApp(Context context, FirebaseOptions options) {
		this.context = context;
		this.options = options;
	}

	/** Makes the default app once; later calls return it. */
	public static synchronized FirebaseApp initializeApp(Context context) {
		if (sDefault == null) {
			Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
			sDefault = new FirebaseApp(app, new FirebaseOptions(res(app, "firebase_database_url"),
					res(app, "google_storage_bucket"), res(app, "project_id")));
		}
		return sDefault;
	}

	private static String res(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return id == 0 ? null : context.getString(id);
	}

	/** The default app, made anew for a new process application. */
	public static synchronized FirebaseApp getInstance() {
		try {
			Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			if (app != null && (sDefault == null || sDefault.context != app)) {
				sDefault = null;
				initializeApp(app);
			}
		} catch (ReflectiveOperationException ignored) {
		}
		if (sDefault == null)
			throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
		return sDefault;
	}

	/** Checks the app is usable (it is never deleted here). */
	public void checkNotDeleted() {
	}

	/** The component of the given class, made on first use. */
	@SuppressWarnings("unchecked")
	public synchronized <T> T get(Class<T> type) {
		Object component = components.get(type);
		if (component == null) {
			try {
				component = type.getConstructor(FirebaseApp.class).newInstance(this);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("No component " + type.getName(), e);
			}
			components.put(type, component);
		}
		return (T) component;
	}
}
