/*
 * Drives FacebookControl's static entry points inside a Robolectric-built connectgameBase activity
 * and checks what reaches the engine, the fake Graph and token stores, and the app-events logger.
 * Replies to the engine are recorded in EngineRecord as "Class.Name" calls and may arrive from
 * another thread, so last() polls the main looper until one appears. Login and game-request
 * dialogs are started for a result: nextUi() takes the started intent and answer() feeds a result
 * back, in that order. Every test begins from cleared static fakes, a started activity and an
 * initialized FacebookControl.
 */
package net.lantavio.app;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import accesstoken.AccessTokenStore;
import at.ixrelix.murl.engine.EngineRecord;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphServer;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.GameRequestDialog;
import com.google.firebase.auth.AuthServer;
import com.google.gson.JsonSyntaxException;
import net.lantavio.connectgame.connectgameBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FacebookControlTest {
	/**
	 * App id the test tokens carry; the tests expect GetAppId and the logger activation to report
	 * it, and game requests tagged with it count as this app's.
	 */
	private static final String APP_ID = "100000000000001";
	private ActivityController<connectgameBase> controller;

	@Before
	public void setUp() {
		// These fakes are reached statically and are not rebuilt with the activity, so each is
		// cleared before the activity is created to keep one test's records and tokens out of the
		// next.
		EngineRecord.clear();
		GraphServer.clear();
		AccessTokenStore.setCurrent(null);
		AppEventsLoggerImpl.logged.clear();
		AppEventsLoggerImpl.activated.clear();
		// setup() takes the activity through create, start and resume, so start-time work such as
		// the login-state reply checked in startRepliesTheTokenState also runs here.
		controller = Robolectric.buildActivity(connectgameBase.class).setup();
		// Initialization needs the activity to exist; the idle then runs the work it posted to the
		// main looper before the test starts.
		FacebookControl.DoInitializeFacebook();
		shadowOf(getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		// Ends the activity each test built so the next setUp starts a fresh one.
		controller.pause().stop().destroy();
	}

	/**
	 * The token value is "tok-" plus the user, the form AuthServer.facebookUsers is keyed by in
	 * the login test; public_profile and user_friends are granted and email declined. An expired
	 * token gets the epoch as its date, e.g. token("u1", true) carries new Date(0), a live one
	 * null.
	 */
	private static AccessToken token(String user, boolean expired) {
		return new AccessToken("tok-" + user, APP_ID, user, List.of("public_profile", "user_friends"), List.of("email"),
				expired ? new Date(0) : null);
	}

	/** Arguments of the last call of a native ("Class.Name"), running the main looper up to 100 times until one arrives. */
	private static Object[] last(String name) throws InterruptedException {
		// At most 100 rounds of idle plus a 50 ms sleep, about five seconds, before failing.
		// Taking the newest call lets a test repeat a command without clearing, as the
		// unknown-user part of meInfosAndFriendListReplyTheGraphJson does.
		for (int i = 0; i < 100; i++) {
			List<EngineRecord.Call> calls = EngineRecord.named(name);
			if (!calls.isEmpty()) return calls.get(calls.size() - 1).args;
			shadowOf(getMainLooper()).idle();
			Thread.sleep(50);
		}
		throw new AssertionError("no " + name);
	}

	private static Object[] reply(String name) throws InterruptedException {
		return last("FacebookControl." + name);
	}

	/** Lets the command thread take what the activity queued. */
	private void settle() throws InterruptedException {
		// Waits at most 100 × 20 ms, two seconds; an empty queue only shows the command was taken,
		// not that its handling finished.
		for (int i = 0; i < 100 && !controller.get().platform.commandThread.queue.isEmpty(); i++) Thread.sleep(20);
	}

	/** Stops the app, lets the command thread take the stop (so the start does not cancel it), restarts it. */
	private void restart() throws InterruptedException {
		controller.pause().stop();
		settle();
		controller.restart().resume();
	}

	/**
	 * Null when nothing was started for a result, which publishPermissionThrowsBeforeAnyLoginUi
	 * relies on.
	 */
	private IntentForResult nextUi() {
		return shadowOf(controller.get()).getNextStartedActivityForResult();
	}

	/**
	 * Delivers the result to the activity as the answer to the request that started ui.intent.
	 */
	private void answer(IntentForResult ui, int resultCode, Intent data) {
		shadowOf(controller.get()).receiveResult(ui.intent, resultCode, data);
	}

	private static ArrayList<String> list(String... items) {
		return new ArrayList<>(Arrays.asList(items));
	}

	@Test
	public void initializeRepliesAndActivatesTheApp() throws Exception {
		// Initialization in setUp replied true and activated APP_ID.
		assertArrayEquals(new Object[] {true}, reply("ReplyInitialized"));
		assertEquals(List.of(APP_ID), AppEventsLoggerImpl.activated);
		// ControlRunnable's default index initializes too
		new ControlRunnable(5).run();
		// One reply from setUp plus one from the runnable makes two.
		assertEquals(2, EngineRecord.named("FacebookControl.ReplyInitialized").size());
	}

	@Test
	public void loginWithReadPermissionsRepliesReadsTheTokenAndSignsInToFirebase() throws Exception {
		// Maps the token the answer carries to user u1, so the Firebase sign-in the login triggers
		// succeeds.
		AuthServer.INSTANCE.facebookUsers.put("tok-u1", "u1");
		FacebookControl.LogInWithPermissions(new String[] {"public_profile", "email", "user_friends"});
		IntentForResult ui = nextUi();
		// The requested permissions reach the login intent in the given order.
		assertEquals(list("public_profile", "email", "user_friends"), ui.intent.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
		// Drops earlier records so reply and last below see only what the login result caused.
		EngineRecord.clear();
		answer(ui, RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_TOKEN, "tok-u1").putExtra(LoginManager.EXTRA_USER_ID, "u1")
				.putStringArrayListExtra(LoginManager.EXTRA_DECLINED, list("email")));

		// A successful login replies {true, false, null}; compare cancel {false, false, null} and
		// error {false, false, "network down"} below.
		assertArrayEquals(new Object[] {true, false, null}, reply("ReplyLogin"));
		assertTrue(FacebookControl.IsLoggedIn());
		assertEquals("u1", FacebookControl.GetUserId());
		assertEquals(APP_ID, FacebookControl.GetAppId());
		// Granted equals requested minus declined: public_profile, email, user_friends less email
		// leaves public_profile, user_friends.
		assertArrayEquals(new String[] {"public_profile", "user_friends"}, FacebookControl.GetPermissions());
		assertArrayEquals(new String[] {"email"}, FacebookControl.GetDeclinedPermissions());
		// FirebaseControl signed in with the token: its user now has the Facebook profile
		assertArrayEquals(new Object[] {true}, last("FirebaseControl.ReplyFacebookLoginStatus"));
	}

	@Test
	public void publishPermissionThrowsBeforeAnyLoginUi() {
		// The publish permission fails synchronously, and a null nextUi() shows no login dialog
		// was started.
		assertThrows(FacebookException.class, () -> FacebookControl.LogInWithPermissions(new String[] {"email", "publish_actions"}));
		assertNull(nextUi());
	}

	@Test
	public void loginCancelAndErrorReplyAsTheCodeSays() throws Exception {
		FacebookControl.LogInWithPermissions(new String[] {"email"});
		// A cancel carries no data intent.
		answer(nextUi(), RESULT_CANCELED, null);
		assertArrayEquals(new Object[] {false, false, null}, reply("ReplyLogin"));

		// A live token is stored first so the test can see the error path remove it.
		AccessTokenStore.setCurrent(token("u1", false));
		FacebookControl.LogInWithPermissions(new String[] {"email"});
		answer(nextUi(), RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ERROR, "network down"));
		assertArrayEquals(new Object[] {false, false, "network down"}, reply("ReplyLogin"));
		// an error logs out
		assertNull(AccessTokenStore.getCurrent());
	}

	@Test
	public void startRepliesTheTokenState() throws Exception {
		// An expired token is stored before the restart, and records are cleared so only the
		// start-time reply is examined.
		AccessTokenStore.setCurrent(token("u1", true));
		EngineRecord.clear();
		restart();
		// The expired token replies {true, true, null} at start, yet IsLoggedIn() is false for it.
		assertArrayEquals(new Object[] {true, true, null}, reply("ReplyLogin"));
		assertFalse(FacebookControl.IsLoggedIn());
	}

	@Test
	public void logOutClearsTheTokenAndTellsFirebase() throws Exception {
		AccessTokenStore.setCurrent(token("u1", false));
		EngineRecord.clear();
		FacebookControl.LogOut();
		assertNull(AccessTokenStore.getCurrent());
		// With no token these getters give null rather than empty values.
		assertNull(FacebookControl.GetUserId());
		assertNull(FacebookControl.GetPermissions());
		assertArrayEquals(new Object[] {false}, last("FirebaseControl.ReplyFacebookLoginStatus"));
	}

	@Test
	public void meInfosAndFriendListReplyTheGraphJson() throws Exception {
		GraphServer.putUser("u1", Map.of("name", "Ann", "email", "ann@example.test"));
		GraphServer.putUser("u2", Map.of("name", "Bob"));
		GraphServer.addFriends("u1", "u2");
		// With no current token the request is refused with 0.
		assertEquals(0, FacebookControl.DoReceiveMeInfos("id,name"));

		AccessTokenStore.setCurrent(token("u1", false));
		assertEquals(1, FacebookControl.DoReceiveMeInfos("id,name"));
		// The reply holds only the requested fields, so Ann's email is left out.
		assertEquals("{\"id\":\"u1\",\"name\":\"Ann\"}", reply("ReplyReceiveMeInfos")[0]);
		assertEquals(1, FacebookControl.DoReceiveFriendList("id,name"));
		// Friends come wrapped in a "data" array, here u2 as u1's only friend.
		assertEquals("{\"data\":[{\"id\":\"u2\",\"name\":\"Bob\"}]}", reply("ReplyReceiveFriendList")[0]);

		// a user the Graph does not know gets empty replies
		AccessTokenStore.setCurrent(token("u9", false));
		// Records are not cleared; reply() takes the newest call, which these two produced.
		FacebookControl.DoReceiveMeInfos("id");
		FacebookControl.DoReceiveFriendList("id");
		assertEquals("", reply("ReplyReceiveMeInfos")[0]);
		assertEquals("", reply("ReplyReceiveFriendList")[0]);
	}

	@Test
	public void gameRequestRepliesIdsAndNullOnCancelOrReturnWithoutCallback() throws Exception {
		FacebookControl.SendGameRequest("Play with me", "Invite");
		IntentForResult ui = nextUi();
		// The first argument becomes the dialog's message; "Invite" is not checked here.
		assertEquals("Play with me", ui.intent.getStringExtra(GameRequestDialog.EXTRA_MESSAGE));
		answer(ui, RESULT_OK, new Intent().putStringArrayListExtra(GameRequestDialog.EXTRA_REQUEST_IDS, list("r1", "r2")));
		// Request ids come back as a String array, with null as the second value.
		assertArrayEquals(new Object[] {new String[] {"r1", "r2"}, null}, reply("ReplyGameRequest"));

		FacebookControl.SendGameRequest("Play with me", "Invite");
		answer(nextUi(), RESULT_CANCELED, null);
		assertArrayEquals(new Object[] {null, null}, reply("ReplyGameRequest"));

		// Cleared so the {null, null} checked after the restart can only come from returning
		// without a result.
		EngineRecord.clear();
		FacebookControl.SendGameRequest("Play with me", "Invite");
		restart();
		assertArrayEquals(new Object[] {null, null}, reply("ReplyGameRequest"));

		// Back from the dialog, the restart comes before the result and the resume after it: only the result is replied.
		EngineRecord.clear();
		FacebookControl.SendGameRequest("Play with me", "Invite");
		ui = nextUi();
		// Each settle lets the command thread take the stop, the restart and then the result one
		// at a time, so a later command cannot cancel an earlier one; the final sleep gives a late
		// second reply time to be recorded before the count.
		controller.pause().stop();
		settle();
		controller.restart();
		settle();
		answer(ui, RESULT_OK, new Intent().putStringArrayListExtra(GameRequestDialog.EXTRA_REQUEST_IDS, list("r3")));
		controller.resume();
		settle();
		Thread.sleep(100);
		assertEquals(1, EngineRecord.named("FacebookControl.ReplyGameRequest").size());
		assertArrayEquals(new Object[] {new String[] {"r3"}, null}, reply("ReplyGameRequest"));
	}

	@Test
	public void checkGameRequestedToMeDeletesOnlyThisAppsRequests() {
		GraphServer.putUser("u1", Map.of());
		// r1_u1 belongs to APP_ID and r2_u1 to the other app id "999".
		GraphServer.addRequest("u1", "r1_u1", APP_ID, "hi");
		GraphServer.addRequest("u1", "r2_u1", "999", "from another app");
		// Without a token nothing is checked and 0 comes back.
		assertEquals(0, FacebookControl.DoCheckGameRequestedToMe());

		AccessTokenStore.setCurrent(token("u1", false));
		assertEquals(1, FacebookControl.DoCheckGameRequestedToMe());
		// Only this app's request r1_u1 was deleted.
		assertEquals(List.of("r2_u1"), GraphServer.requestIds("u1"));
	}

	@Test
	public void eventsReachTheLoggerWithTypedBundles() {
		FacebookControl.LogEvent("level_start");
		FacebookControl.LogEventWithParam("level_end", "result", "won");
		assertEquals(1, FacebookControl.LogEventWithJsonParams("score", "{\"level\":3,\"score\":2.5,\"won\":true,\"name\":\"a\"}"));
		// Malformed JSON throws and logs nothing, which the count of 3 below confirms.
		assertThrows(JsonSyntaxException.class, () -> FacebookControl.LogEventWithJsonParams("bad", "{\"level\":"));

		assertEquals(3, AppEventsLoggerImpl.logged.size());
		assertEquals("level_start", AppEventsLoggerImpl.logged.get(0).name);
		assertNull(AppEventsLoggerImpl.logged.get(0).params);
		assertEquals("won", AppEventsLoggerImpl.logged.get(1).params.getString("result"));
		Bundle typed = AppEventsLoggerImpl.logged.get(2).params;
		// Whole numbers become longs, the double 2.5 is stored as the string "2.5", true becomes
		// 1L and strings stay strings.
		assertEquals(3L, typed.getLong("level"));
		assertEquals("2.5", typed.getString("score"));
		assertEquals(1L, typed.getLong("won"));
		assertEquals("a", typed.getString("name"));
	}

	@Test
	public void limitAnalyticsDataRoundTrips() {
		// A fresh setup starts unlimited (0); the flag is reported as 1 or 0.
		assertEquals(0, FacebookControl.IsAnalyticsDataLimited());
		FacebookControl.SetLimitAnalyticsData(true);
		assertEquals(1, FacebookControl.IsAnalyticsDataLimited());
		FacebookControl.SetLimitAnalyticsData(false);
		assertEquals(0, FacebookControl.IsAnalyticsDataLimited());
	}
}
