// Stand-in for the Mintegral SDK's controller singleton: holds the application context it was given.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public class ViewPoster {
	private static final ViewPoster INSTANCE = new ViewPoster();
	private Context context;

	public static ViewPoster getInstance() {
		return INSTANCE;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
