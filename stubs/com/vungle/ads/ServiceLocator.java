// Stand-in for the ad SDK's ServiceLocator: one instance per type, built on first request (with the
// application context when the type takes one).
package com.vungle.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ServiceLocator {
	private static ServiceLocator sInstance;

	private final Context context;
	private final Map<Class<?>, Object> services = new HashMap<>();

	private ServiceLocator(Context context) {
		this.context = context;
	}

	public static synchronized ServiceLocator getInstance(Context context) {
		if (sInstance == null) sInstance = new ServiceLocator(context.getApplicationContext());
		return sInstance;
	}

	public synchronized <T> T getOrBuild(Class<T> type) {
		Object service = services.get(type);
		if (service == null) {
			try {
				try {
					service = type.getConstructor(Context.class).newInstance(context);
				} catch (NoSuchMethodException e) {
					service = type.getConstructor().newInstance();
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("Cannot build " + type.getName(), e);
			}
			services.put(type, service);
		}
		return type.cast(service);
	}
}
