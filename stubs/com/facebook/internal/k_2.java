// Stand-in for the Facebook SDK's callback manager implementation (com.facebook.internal.k_2): a registry
// of callbacks by request code, fed from onActivityResult.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.m_2;

import java.util.HashMap;
import java.util.Map;

public final class k_2 implements m_2 {
	public interface Callback {
		boolean a(int resultCode, Intent data);
	}

	/** Callbacks by request code. */
	public final Map<Integer, Callback> a = new HashMap<>();

	@Override
	public boolean a(int requestCode, int resultCode, Intent data) {
		Callback callback = a.get(requestCode);
		return callback != null && callback.a(resultCode, data);
	}
}
