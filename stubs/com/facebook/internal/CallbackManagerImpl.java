// Stand-in for the Facebook SDK's CallbackManagerImpl: a registry of callbacks by request code, fed from
// onActivityResult.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {
	public interface Callback {
		boolean onActivityResult(int resultCode, Intent data);
	}

	/** Callbacks by request code. */
	public final Map<Integer, Callback> callbacks = new HashMap<>();

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Callback callback = callbacks.get(requestCode);
		return callback != null && callback.onActivityResult(resultCode, data);
	}
}
