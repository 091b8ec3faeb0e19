// Stand-in for the Facebook SDK's login entry of the callback registry: hands a login activity result to
// the login manager with the callback.
package com.facebook.login;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

public final class LoginActivityResultCallback implements CallbackManagerImpl.Callback {
	final LoginManager manager;
	final FacebookCallback<LoginResult> callback;

	public LoginActivityResultCallback(LoginManager manager, FacebookCallback<LoginResult> callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public boolean onActivityResult(int resultCode, Intent data) {
		return manager.onActivityResult(resultCode, data, callback);
	}
}
