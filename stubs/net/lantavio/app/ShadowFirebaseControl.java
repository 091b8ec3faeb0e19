// Stand-in for the native Murl engine: receives FirebaseControl's Reply* natives and records each call
// (named "FirebaseControl.<native>"); GetUserDatabaseUrl builds the user database URL from the prefix and
// user id it is given.
package net.lantavio.app;

import at.ixrelix.murl.engine.EngineRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FirebaseControl.class)
public class ShadowFirebaseControl {
	@Implementation
	protected static String GetUserDatabaseUrl(String prefix, String userId) {
		EngineRecord.record("FirebaseControl.GetUserDatabaseUrl", prefix, userId);
		return "https://" + prefix + "-user-" + userId.toLowerCase().replaceAll("[^a-z0-9]", "") + FirebaseControl.mDatabaseSuffix;
	}

	@Implementation
	protected static void ReplyAuthenticationMsg(String msg) {
		EngineRecord.record("FirebaseControl.ReplyAuthenticationMsg", msg);
	}

	@Implementation
	protected static void ReplyFacebookLoginStatus(boolean isFacebookConnected) {
		EngineRecord.record("FirebaseControl.ReplyFacebookLoginStatus", isFacebookConnected);
	}

	@Implementation
	protected static void ReplyFirstFacebookLogin() {
		EngineRecord.record("FirebaseControl.ReplyFirstFacebookLogin");
	}

	@Implementation
	protected static void ReplyCommStatus(long commId, int commStatus) {
		EngineRecord.record("FirebaseControl.ReplyCommStatus", commId, commStatus);
	}

	@Implementation
	protected static void ReplyReceivedData(long commId, int commStatus, String dataString) {
		EngineRecord.record("FirebaseControl.ReplyReceivedData", commId, commStatus, dataString);
	}

	@Implementation
	protected static void ReplyDownloadFile(int downloadStatus, float pct) {
		EngineRecord.record("FirebaseControl.ReplyDownloadFile", downloadStatus, pct);
	}

	@Implementation
	protected static void ReplyDownloadFileError(int downloadStatus, String msg) {
		EngineRecord.record("FirebaseControl.ReplyDownloadFileError", downloadStatus, msg);
	}

	@Implementation
	protected static void ReplyRemoteConfigFetched(boolean success) {
		EngineRecord.record("FirebaseControl.ReplyRemoteConfigFetched", success);
	}

	@Implementation
	protected static void ReplyServerTimeOffset(double offset) {
		EngineRecord.record("FirebaseControl.ReplyServerTimeOffset", offset);
	}

	@Implementation
	protected static void ReplyLoginStatusChanged() {
		EngineRecord.record("FirebaseControl.ReplyLoginStatusChanged");
	}
}
