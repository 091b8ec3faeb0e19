// Stand-in for the Facebook SDK's CallbackManager: hands activity results on to the callbacks registered
// for their request code. ActivityResultParameters is one activity result (request code, result code and
// data), as the login button's activity result contract hands it on.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	final class ActivityResultParameters {
		public final int requestCode;
		public final int resultCode;
		public final Intent data;

		public ActivityResultParameters(int requestCode, int resultCode, Intent data) {
			this.requestCode = requestCode;
			this.resultCode = resultCode;
			this.data = data;
		}
	}
}
