// Stand-in for the Facebook SDK's login result entry of the callback registry (com.facebook.login.v_2):
// hands a login activity result to the login manager with the callback.
package com.facebook.login;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.FacebookCallback;

public final class v_2 implements CallbackManagerImpl.Callback {
	final b0_2 manager;
	final FacebookCallback<c0_2> callback;

	public v_2(b0_2 manager, FacebookCallback<c0_2> callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public boolean onActivityResult(int resultCode, Intent data) {
		return manager.onActivityResult(resultCode, data, callback);
	}
}
