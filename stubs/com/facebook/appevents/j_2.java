// Stand-in for an SDK executor holder (obfuscated, named com.facebook.appevents.j_2 by its callers): a
// posts each command to the main looper.
package com.facebook.appevents;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class j_2 {
	public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);

	private j_2() {
	}
}
