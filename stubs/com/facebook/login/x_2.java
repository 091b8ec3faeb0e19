// Stand-in for the Facebook SDK's activity start delegate (com.facebook.login.x_2): starts the login UI
// from an activity.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

public final class x_2 {
	final Activity activity;

	public x_2(Activity activity) {
		this.activity = activity;
	}

	void startActivityForResult(Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}
}
