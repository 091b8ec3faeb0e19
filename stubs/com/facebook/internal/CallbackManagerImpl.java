// Stand-in for the Facebook SDK's CallbackManagerImpl: a registry of callbacks by request code, fed from
// onActivityResult. Its RequestCodeOffset gives the activity request code each Facebook UI uses.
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

	public enum RequestCodeOffset {
		Login(0),
		GameRequest(1);

		private static final int BASE = 0xface;
		private final int offset;

		RequestCodeOffset(int offset) {
			this.offset = offset;
		}

		public int toRequestCode() {
			return BASE + offset;
		}
	}
}
