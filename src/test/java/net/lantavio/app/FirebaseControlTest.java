/*
 * Exercises FirebaseControl's static database, league, auth, remote-config, analytics and storage
 * commands against in-process fakes: Repo for the databases, AuthServer, ConfigFetchHandler and a
 * FirebaseAnalytics recorder. Commands carry a numeric id and reply to the engine through
 * EngineRecord; status() gathers every reply for one id in order, typically BUSY at once and a
 * final code after the main looper idles. Fake server state is seeded in setUp before the activity
 * is built, because starting it signs in anonymously and reports the server time offset. A
 * database index of 0 addresses BASE_URL and 1 the league database at LEAGUE_URL.
 */
package net.lantavio.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import at.ixrelix.murl.engine.EngineRecord;

import com.facebook.AccessToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthServer;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.lantavio.connectgame.connectgameBase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FirebaseControlTest {
	private static final String BASE_URL = "https://connectgame-local.firebaseio.test";
	private static final String LEAGUE_URL = "https://connectgame-local-league.europe-west1.firebasedatabase.app";
	/**
	 * Status codes as they appear in replies: BUSY comes when a command is accepted, the others
	 * end it, and FAILED_TO_CONNECT comes alone when no user is signed in.
	 */
	private static final int BUSY = 1, SUCCESS = 2, NO_DATA = 3, ERROR = 4, FAILED_TO_CONNECT = 5;

	/**
	 * Serves as the storage bucket root for the download test.
	 */
	@Rule
	public TemporaryFolder bucket = new TemporaryFolder();

	private ActivityController<connectgameBase> controller;
	private Activity activity;

	@Before
	public void setUp() {
		EngineRecord.clear();
		ConfigFetchHandler.serverValues.clear();
		ConfigFetchHandler.serverError = null;
		// Set before the activity is built so the start-time report sees it: 1500 ms is replied as
		// 1.5 seconds.
		Repo.forUrl(BASE_URL).serverTimeOffsetMs = 1500;
		controller = Robolectric.buildActivity(connectgameBase.class).setup();
		activity = controller.get();
		idle();
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A one-argument reply is unwrapped to its value, longer ones become argument lists, e.g. a
	 * download report becomes [1, 0.4266…].
	 */
	private static List<Object> replies(String name) {
		List<Object> result = new ArrayList<>();
		for (EngineRecord.Call call : EngineRecord.named("FirebaseControl." + name))
			result.add(call.args.length == 1 ? call.args[0] : Arrays.asList(call.args));
		return result;
	}

	/**
	 * Matches replies whose first argument equals the boxed long id; a two-argument reply
	 * contributes its status, a three-argument one [status, payload], and one-argument replies are
	 * skipped.
	 */
	private static List<Object> status(long commId) {
		List<Object> result = new ArrayList<>();
		for (EngineRecord.Call call : EngineRecord.calls()) {
			if (call.name.startsWith("FirebaseControl.Reply") && call.args.length > 1 && call.args[0].equals(commId))
				result.add(call.args.length == 2 ? call.args[1] : Arrays.asList(call.args[1], call.args[2]));
		}
		return result;
	}

	/**
	 * Reads the fake database directly, bypassing FirebaseControl.
	 */
	private static Object stored(String url, String path) {
		return Repo.forUrl(url).read(new Path(path));
	}

	@Test
	public void setupReadsDefaultsConnectsAndReportsServerTimeOffset() {
		assertEquals(Collections.singletonList(1.5), replies("ReplyServerTimeOffset"));
		assertEquals("Welcome", FirebaseControl.GetRemoteConfigForKey("welcome_message"));
		assertTrue(FirebaseControl.OpenStaticConnection(1));
		idle();
		// Static connection 1 keeps the league database online until it is closed.
		assertTrue(Repo.forUrl(LEAGUE_URL).isOnline());
		FirebaseControl.CloseStaticConnection(1);
		idle();
		assertFalse(Repo.forUrl(LEAGUE_URL).isOnline());
	}

	@Test
	public void startSignsInAnonymouslyAndFacebookTokenLinksOrFails() {
		// Once from the login task, once from the auth-state listener.
		assertEquals(2, Collections.frequency(replies("ReplyAuthenticationMsg"), "success_anonymous"));
		// 0 means a Firebase user id is present after the anonymous sign-in.
		assertEquals(0, FirebaseControl.IsFirebaseUserIdNull());
		String uid = FirebaseControl.GetFirebaseUserId();
		boolean urlAsked = false;
		// The engine was asked for the user database URL with the project name and the new uid.
		for (EngineRecord.Call call : EngineRecord.named("FirebaseControl.GetUserDatabaseUrl"))
			urlAsked |= Arrays.asList(call.args).equals(List.of("connectgame-local", uid));
		assertTrue(urlAsked);

		EngineRecord.clear();
		// No AuthServer entry maps "unknown", so the credential is rejected and an error_ message
		// is replied.
		FirebaseControl.sFirebaseControl.SignInWithFacebook(new AccessToken("unknown", "app", "fb1", List.of(), List.of(), null));
		idle();
		assertTrue(((String) replies("ReplyAuthenticationMsg").get(0)).startsWith("error_"));

		EngineRecord.clear();
		// With the token mapped to fb1 the anonymous user is linked: the first-Facebook-login
		// reply comes once and the uid stays the same.
		AuthServer.INSTANCE.facebookUsers.put("token-fb1", "fb1");
		FirebaseControl.sFirebaseControl.SignInWithFacebook(new AccessToken("token-fb1", "app", "fb1", List.of(), List.of(), null));
		idle();
		assertEquals(1, replies("ReplyFirstFacebookLogin").size());
		String msg = (String) replies("ReplyAuthenticationMsg").get(0);
		assertTrue(msg.startsWith("success_") && !msg.equals("success_anonymous"));
		assertEquals(uid, FirebaseControl.GetFirebaseUserId());

		// A new anonymous user cannot link the same Facebook user: it is dropped and the linked
		// account signs in instead.
		FirebaseAuth.getInstance().signOut();
		idle();
		// Sign-out followed by a stop/start cycle produces a new anonymous uid.
		controller.pause().stop().start().resume();
		idle();
		assertNotEquals(uid, FirebaseControl.GetFirebaseUserId());
		EngineRecord.clear();
		FirebaseControl.sFirebaseControl.SignInWithFacebook(new AccessToken("token-fb1", "app", "fb1", List.of(), List.of(), null));
		idle();
		// Signing in as fb1 reports one login-status change and returns to the linked uid.
		assertEquals(1, replies("ReplyLoginStatusChanged").size());
		assertEquals(uid, FirebaseControl.GetFirebaseUserId());
	}

	@Test
	public void databaseWritesReadsAndListensWithBalancedConnections() throws Exception {
		// BUSY is replied synchronously; SUCCESS only after idle runs the write.
		FirebaseControl.DoSendData(1, 0, "p4/a", "{\"n\":3,\"s\":\"x\"}");
		assertEquals(List.of(BUSY), status(1));
		idle();
		assertEquals(List.of(BUSY, SUCCESS), status(1));
		FirebaseControl.DoPushData(2, 0, "p4/list", "{\"k\":1}");
		FirebaseControl.DoAddListener(3, 0, "p4/a");
		idle();
		assertEquals(List.of(BUSY, SUCCESS), status(2));
		// Push adds one child with a generated key under p4/list.
		assertEquals(1, ((Map<?, ?>) stored(BASE_URL, "p4/list")).size());
		// The active listener keeps BASE_URL online.
		assertTrue(Repo.forUrl(BASE_URL).isOnline());

		FirebaseControl.DoUpdateData(4, 0, "p4/a", "{\"s\":\"y\"}");
		idle();
		// Detaching before the "z" update means the listener hears three replies, the last
		// carrying s = "y".
		FirebaseControl.DoDetachListener(3, 0);
		FirebaseControl.DoUpdateData(5, 0, "p4/a", "{\"s\":\"z\"}");
		idle();
		List<Object> heard = status(3);
		assertEquals(3, heard.size());
		assertEquals("y", new JSONObject((String) ((List<?>) heard.get(2)).get(1)).getString("s"));
		// With the listener gone and no command running, the connection is offline again, so the
		// connections these commands opened were all released.
		assertFalse(Repo.forUrl(BASE_URL).isOnline());

		FirebaseControl.DoReceiveData(6, 0, "p4/a");
		FirebaseControl.DoReceiveData(7, 0, "p4/a/n");
		FirebaseControl.DoReceiveData(8, 0, "p4/missing");
		FirebaseControl.DoSendData(14, 0, "p4/b", "{\"l\":[1,2]}");
		FirebaseControl.DoReceiveData(15, 0, "p4/b/l");
		FirebaseControl.DoReceiveData(16, 0, "p4/a/s");
		idle();
		// Reads return JSON text: a list as "[1,2]", a string leaf without quotes ("z"), a number
		// leaf as "3"; a missing path ends with NO_DATA and no payload.
		assertEquals(List.of(SUCCESS, "[1,2]"), status(15).get(1));
		assertEquals(List.of(SUCCESS, "z"), status(16).get(1));
		JSONObject read = new JSONObject((String) ((List<?>) status(6).get(1)).get(1));
		assertEquals(3, read.getInt("n"));
		assertEquals("z", read.getString("s"));
		assertEquals(List.of(SUCCESS, "3"), status(7).get(1));
		assertEquals(List.of(BUSY, NO_DATA), status(8));

		// Writes and reads under "locked" are denied by the fake server and end with ERROR, and
		// the connection still goes offline afterwards.
		Repo.forUrl(BASE_URL).deniedPaths.add("locked");
		FirebaseControl.DoSendData(12, 0, "locked/a", "{\"n\":1}");
		FirebaseControl.DoReceiveData(13, 0, "locked/a");
		idle();
		assertEquals(List.of(BUSY, ERROR), status(12));
		assertEquals(List.of(BUSY, ERROR), status(13));
		assertFalse(Repo.forUrl(BASE_URL).isOnline());

		// After sign-out each command replies FAILED_TO_CONNECT at once, with no BUSY and without
		// needing idle.
		FirebaseAuth.getInstance().signOut();
		idle();
		FirebaseControl.DoSendData(9, 0, "p4/a", "{}");
		FirebaseControl.DoReceiveData(10, 0, "p4/a");
		FirebaseControl.DoAddListener(11, 0, "p4/a");
		assertEquals(List.of(FAILED_TO_CONNECT), status(9));
		assertEquals(List.of(FAILED_TO_CONNECT), status(10));
		assertEquals(List.of(FAILED_TO_CONNECT), status(11));
	}

	@Test
	public void leagueIsCreatedThenJoinedWhenItHasRoom() {
		// Creating a league for uidA replies [SUCCESS, leagueId] second, and the lookup maps uidA
		// and that id to the TimeRange "w1".
		FirebaseControl.DoCreateLeagueData(1, 1, "lg", "{\"NumMembers\":1,\"TimeRange\":\"w1\"}", "uidA");
		idle();
		String leagueId = (String) ((List<?>) status(1).get(1)).get(1);
		assertEquals("w1", stored(LEAGUE_URL, "lg/lookup/active/uidA/" + leagueId));

		// Joining finds the league with room: NumMembers goes from 1 to 2, uidB's Name is stored
		// under Members, and uidB gets its own lookup entry.
		FirebaseControl.DoAddLeagueMemberData(2, 1, "lg", "{\"UUID\":\"uidB\",\"Name\":\"b\"}");
		idle();
		assertEquals(List.of(BUSY, List.of(SUCCESS, leagueId)), status(2));
		assertEquals(2L, stored(LEAGUE_URL, "lg/leagues/active/" + leagueId + "/NumMembers"));
		assertEquals("b", stored(LEAGUE_URL, "lg/leagues/active/" + leagueId + "/Members/uidB/Name"));
		assertEquals("w1", stored(LEAGUE_URL, "lg/lookup/active/uidB/" + leagueId));

		// A league created with NumMembers 25 has no room for uidC, so the join ends with NO_DATA
		// and the league connection is released.
		FirebaseControl.DoCreateLeagueData(3, 1, "full", "{\"NumMembers\":25,\"TimeRange\":\"w1\"}", "uidA");
		idle();
		FirebaseControl.DoAddLeagueMemberData(4, 1, "full", "{\"UUID\":\"uidC\"}");
		idle();
		assertEquals(List.of(BUSY, NO_DATA), status(4));
		assertFalse(Repo.forUrl(LEAGUE_URL).isOnline());
	}

	@Test
	public void remoteConfigServesDefaultThenFetchedValue() {
		ConfigFetchHandler.serverError = new Exception("no network");
		// A failed fetch replies false and keeps the default "Welcome".
		FirebaseControl.DoFetchRemoteConfigValues(0);
		idle();
		assertEquals(List.of(false), replies("ReplyRemoteConfigFetched"));
		assertEquals("Welcome", FirebaseControl.GetRemoteConfigForKey("welcome_message"));

		ConfigFetchHandler.serverError = null;
		ConfigFetchHandler.serverValues.put("welcome_message", "Hello");
		FirebaseControl.DoFetchRemoteConfigValues(0);
		idle();
		// The successful fetch adds two replies, false then true, and the fetched value replaces
		// the default; an unknown key gives "".
		assertEquals(List.of(false, false, true), replies("ReplyRemoteConfigFetched"));
		assertEquals("Hello", FirebaseControl.GetRemoteConfigForKey("welcome_message"));
		assertEquals("", FirebaseControl.GetRemoteConfigForKey("no_such_key"));
	}

	@Test
	public void analyticsGetsEventsWithTypedParameters() {
		// Whole numbers arrive as longs, 5.5 as a double, true as a boolean, and a nested object
		// as the empty string.
		FirebaseAnalytics.Recorder analytics = FirebaseAnalytics.getInstance(activity).recorder;
		assertEquals(1, FirebaseControl.LogEvent("level_start"));
		assertEquals(1, FirebaseControl.LogEventWithJsonParams("score", "{\"n\":5,\"r\":5.5,\"b\":true,\"s\":\"x\",\"o\":{\"k\":1}}"));
		assertEquals(List.of("level_start", "score"), analytics.eventNames);
		Bundle params = analytics.eventParams.get(1);
		assertEquals(5L, params.get("n"));
		assertEquals(5.5, params.get("r"));
		assertEquals(true, params.get("b"));
		assertEquals("x", params.get("s"));
		assertEquals("", params.get("o"));
	}

	@Test
	public void resourceDownloadReportsProgressThenRenamesFailsOrCancels() throws Exception {
		// Points the fake storage at the temporary folder; the source sits under
		// packages/<folder>/<name>.
		System.setProperty("firebase.storage.dir", bucket.getRoot().getPath());
		// 150 KiB, 153600 bytes, so the download spans several progress reports.
		byte[] data = new byte[150 * 1024];
		Arrays.fill(data, (byte) 7);
		File source = new File(bucket.getRoot(), "packages/lvl/pack.bin");
		source.getParentFile().mkdirs();
		Files.write(source.toPath(), data);

		assertEquals(1, FirebaseControl.DoDownloadResourceFile("lvl", "pack.bin", 1));
		idle();
		List<Object> reports = replies("ReplyDownloadFile");
		// The first report is [1, 65536 / 153600], about 0.427, after one 64 KiB block; the last
		// is [0, 1.0].
		assertEquals(List.of(1, 65536f / data.length), reports.get(0));
		assertEquals(List.of(0, 1.0f), reports.get(reports.size() - 1));
		// The data lands as pack.bin in the files dir and its .download file is gone.
		assertArrayEquals(data, Files.readAllBytes(new File(activity.getFilesDir(), "pack.bin").toPath()));
		assertFalse(new File(activity.getFilesDir(), "pack.bin.download").exists());

		FirebaseControl.DoDownloadResourceFile("lvl", "missing.bin", 2);
		idle();
		// A missing source replies an error whose first value is 3 and leaves no .download file
		// behind.
		assertEquals(3, ((List<?>) replies("ReplyDownloadFileError").get(0)).get(0));
		assertFalse(new File(activity.getFilesDir(), "missing.bin.download").exists());

		EngineRecord.clear();
		FirebaseControl.DoDownloadResourceFile("lvl", "pack.bin", 3);
		// Cancelling before idle returns 1 and yields only the report [2, 0.0]; with nothing
		// running a second cancel returns 0.
		assertEquals(1, FirebaseControl.DoCancelDownloadFile());
		idle();
		assertEquals(List.of(List.of(2, 0.0f)), replies("ReplyDownloadFile"));
		assertEquals(0, FirebaseControl.DoCancelDownloadFile());
	}
}
