// Stand-in for the ad SDK's AssetLoader: a loader of ad assets for a context.
package com.vungle.ads.internal;

import android.content.Context;

public class AssetLoader {
	private final Context context;

	public AssetLoader(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
