// Stand-in for the Facebook SDK's login manager (com.facebook.login.b0_2). The login UI is an activity
// started for result with the login request code; the intent carries EXTRA_APP_ID and
// EXTRA_PERMISSIONS. Its result decides the outcome: RESULT_CANCELED is a cancel, an EXTRA_ERROR message
// an error, and RESULT_OK with EXTRA_TOKEN and EXTRA_USER_ID a login (granted: the asked permissions
// minus EXTRA_DECLINED), which becomes the current token.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import accesstoken.AccessTokenStore;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.j_2;
import com.facebook.z_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class b0_2 {
	public static final String EXTRA_APP_ID = "app_id";
	public static final String EXTRA_PERMISSIONS = "permissions";
	public static final String EXTRA_TOKEN = "access_token";
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_DECLINED = "declined";
	public static final String EXTRA_ERROR = "error";

	/** Log tag. */
	public static final String l = "LoginManager";

	public static final class Factory {
		private b0_2 instance;

		/** The login manager. */
		public synchronized b0_2 e() {
			if (instance == null) instance = new b0_2();
			return instance;
		}
	}

	public static final Factory j = new Factory();

	/** A login request: the permissions asked for. */
	public static final class Request {
		final Set<String> permissions;

		Request(Set<String> permissions) {
			this.permissions = permissions;
		}
	}

	private Request pending;

	private b0_2() {
	}

	/** Builds the login request for a configuration. */
	public Request a(LoginConfiguration config) {
		return new Request(config.permissions);
	}

	/** Starts the login UI for the request. */
	public void h(x_2 delegate, Request request) {
		pending = request;
		Intent intent = new Intent().setClassName(delegate.activity, "com.facebook.FacebookActivity")
				.putExtra(EXTRA_APP_ID, z_2.b())
				.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(request.permissions));
		delegate.startActivityForResult(intent, j_2.Login.a());
	}

	/** Logs out: clears the current token. */
	public void e() {
		AccessTokenStore.setCurrent(null);
	}

	boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
		Request request = pending;
		pending = null;
		String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
		String token = data != null ? data.getStringExtra(EXTRA_TOKEN) : null;
		if (error != null) {
			callback.onError(new FacebookException(error));
		} else if (resultCode == Activity.RESULT_CANCELED) {
			callback.onCancel();
		} else if (token == null || request == null) {
			callback.onError(new FacebookException("Login returned no access token"));
		} else {
			List<String> declined = data.getStringArrayListExtra(EXTRA_DECLINED);
			Set<String> granted = new LinkedHashSet<>(request.permissions);
			if (declined == null) declined = new ArrayList<>();
			granted.removeAll(declined);
			AccessToken accessToken = new AccessToken(token, z_2.b(), data.getStringExtra(EXTRA_USER_ID),
					granted, declined, null);
			AccessTokenStore.setCurrent(accessToken);
			callback.onSuccess(new LoginResult(accessToken));
		}
		return true;
	}
}
