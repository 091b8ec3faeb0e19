// Stand-in for Firebase Storage (its StorageTaskScheduler): DOWNLOAD_QUEUE_EXECUTOR posts each command to
// the main looper.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class StorageTaskScheduler {
	public static final Executor DOWNLOAD_QUEUE_EXECUTOR = command -> new Handler(Looper.getMainLooper()).post(command);

	private StorageTaskScheduler() {
	}
}
