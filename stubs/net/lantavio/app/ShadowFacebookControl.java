// Stand-in for the native Murl engine: receives FacebookControl's Reply* natives and records each call
// (named "FacebookControl.<native>").
package net.lantavio.app;

import at.ixrelix.murl.engine.EngineRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FacebookControl.class)
public class ShadowFacebookControl {
	@Implementation
	protected static void ReplyInitialized(boolean success) {
		EngineRecord.record("FacebookControl.ReplyInitialized", success);
	}

	@Implementation
	protected static void ReplyLogin(boolean success, boolean expired, String error) {
		EngineRecord.record("FacebookControl.ReplyLogin", success, expired, error);
	}

	@Implementation
	protected static void ReplyGameRequest(String[] requestIds, String error) {
		EngineRecord.record("FacebookControl.ReplyGameRequest", requestIds, error);
	}

	@Implementation
	protected static void ReplyReceiveMeInfos(String json) {
		EngineRecord.record("FacebookControl.ReplyReceiveMeInfos", json);
	}

	@Implementation
	protected static void ReplyReceiveFriendList(String json) {
		EngineRecord.record("FacebookControl.ReplyReceiveFriendList", json);
	}
}
