// Stand-in for the Facebook SDK's LoginManager. The login UI is an activity started for result with the
// login request code; the intent carries EXTRA_APP_ID and EXTRA_PERMISSIONS. Its result decides the
// outcome: RESULT_CANCELED is a cancel, an EXTRA_ERROR message an error, and RESULT_OK with EXTRA_TOKEN
// and EXTRA_USER_ID a login (granted: the asked permissions minus EXTRA_DECLINED), which becomes the
// current token. Publish and manage permissions are told from read permissions by isPublishPermission.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import accesstoken.AccessTokenStore;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class LoginManager {
	public static final String EXTRA_APP_ID = "app_id";
	public static final String EXTRA_PERMISSIONS = "permissions";
	public static final String EXTRA_TOKEN = "access_token";
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_DECLINED = "declined";
	public static final String EXTRA_ERROR = "error";

	public static final String TAG = "LoginManager";

	private static LoginManager instance;

	/** The one login manager. */
	public static synchronized LoginManager getInstance() {
		if (instance == null) instance = new LoginManager();
		return instance;
	}

	/** Starts the login UI from an activity. */
	public static final class ActivityStartActivityDelegate {
		final Activity activity;

		public ActivityStartActivityDelegate(Activity activity) {
			this.activity = activity;
		}

		void startActivityForResult(Intent intent, int requestCode) {
			activity.startActivityForResult(intent, requestCode);
		}
	}

	/** A login request: the permissions asked for. */
	public static final class Request {
		final Set<String> permissions;

		Request(Set<String> permissions) {
			this.permissions = permissions;
		}
	}

	private Request pending;

	private LoginManager() {
	}

	/** True for a publish or manage permission. */
	public static boolean isPublishPermission(String permission) {
		return permission != null && (permission.startsWith("publish") || permission.startsWith("manage"));
	}

	/** Builds the login request for a configuration. */
	public Request createLoginRequestWithConfig(LoginConfiguration config) {
		return new Request(config.permissions);
	}

	/** Starts the login UI for the request. */
	public void startLogin(ActivityStartActivityDelegate delegate, Request request) {
		pending = request;
		Intent intent = new Intent().setClassName(delegate.activity, "com.facebook.FacebookActivity")
				.putExtra(EXTRA_APP_ID, FacebookSdk.getApplicationId())
				.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(request.permissions));
		delegate.startActivityForResult(intent, CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
	}

	/** Logs out: clears the current token. */
	public void logOut() {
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
			AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), data.getStringExtra(EXTRA_USER_ID),
					granted, declined, null);
			AccessTokenStore.setCurrent(accessToken);
			callback.onSuccess(new LoginResult(accessToken));
		}
		return true;
	}
}
