// Stand-in for the Mintegral SDK's controller singleton: holds the application context it was given.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public class ContextHolder {
	private static final ContextHolder INSTANCE = new ContextHolder();
	private Context context;

	public static ContextHolder getInstance() {
		return INSTANCE;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
