/*
 * Drives ActionDispatcher, whose constructor int picks its behaviour, through its apply,
 * onCompleted, create and fromBundle entry points under Robolectric. Each action number is tied to
 * an effect the test can observe: reading transport contexts from a database, reading cursors,
 * wrapping lock failures, switching SDK features on, installing crash, error and ANR reporters,
 * and building components. setUp resets the static state those classes share, points report files
 * at a fresh temporary directory and initializes FacebookSdk with the key 123. tearDown restores
 * the default uncaught exception handler, which the crash reporter replaces. Several checks poll
 * with short sleeps because uploads and feature starts finish on other threads.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;


import com.facebook.GraphRequestAsyncTask;
import com.facebook.appevents.AppEventsSettingsCallback;
import com.facebook.appevents.FeatureStartTask;
import com.facebook.appevents.cloudbridge.CloudBridgeSettingsCallback;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.integrity.MACARuleMatchingManager;
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager;
import com.facebook.GraphServer;
import com.facebook.UserSettingsManager;
import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import components.Built;

@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
	/**
	 * Captured when the test object is built, before any test installs a crash handler, so
	 * tearDown and the crash test can compare against it.
	 */
	private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	private File dir;

	@Before
	public void setUp() throws Exception {
		dir = Files.createTempDirectory("reports").toFile();
		// Each test gets a new report directory, so report files written in one test never reach
		// another.
		InstrumentUtility.directory = dir;
		GraphServer.clear();
		FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication(), "123");
		UserSettingsManager.autoLogAppEventsEnabled = true;
		// Feature sets, handler singletons and flags are static, so they are reset here; otherwise
		// a feature switched on in one test would change the next.
		FeatureManager.enabledFeatures.clear();
		FeatureManager.registered.clear();
		GraphRequestAsyncTask.started.clear();
		CrashHandler.instance = null;
		ANRHandler.enabled.set(false);
		CrashShieldHandler.enabled = false;
		ExceptionAnalyzer.enabled = false;
	}

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
	}

	/**
	 * Writes the text as UTF-8, replacing any existing file.
	 */
	private static void write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void eventStoreListsContextsWithEventsOnce() {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
		db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)");
		// Context 3 gets no events and must be missing from the result; context 1 gets two events
		// and must still appear only once.
		String[][] contexts = {{"1", "cct", "2", Base64.encodeToString(new byte[] {7, 8}, 0)}, {"2", "log", "0", null}, {"3", "idle", "1", null}};
		for (String[] c : contexts) {
			ContentValues v = new ContentValues();
			v.put("_id", c[0]);
			v.put("backend_name", c[1]);
			v.put("priority", c[2]);
			v.put("extras", c[3]);
			db.insert("transport_contexts", null, v);
		}
		for (int contextId : new int[] {1, 1, 2}) {
			ContentValues v = new ContentValues();
			v.put("context_id", contextId);
			db.insert("events", null, v);
		}
		// Action 25 reads the database and returns one TransportContext per context that has at
		// least one event.
		List<?> list = (List<?>) new ActionDispatcher(25).apply(db);
		assertEquals(2, list.size());
		// The list order is not fixed, so the cct entry is found by backend name and log is the
		// other one.
		TransportContext cct = (TransportContext) (((TransportContext) list.get(0)).backendName.equals("cct") ? list.get(0) : list.get(1));
		TransportContext log = (TransportContext) (cct == list.get(0) ? list.get(1) : list.get(0));
		// Stored priority 2 comes back as HIGHEST and 0 as DEFAULT; the Base64 extras decode back
		// to bytes, and a null column stays null.
		assertEquals(Priority.HIGHEST, cct.priority);
		assertArrayEquals(new byte[] {7, 8}, cct.extras);
		assertEquals("log", log.backendName);
		assertEquals(Priority.DEFAULT, log.priority);
		assertNull(log.extras);
	}

	@Test
	public void cursorReadersAndTimeouts() {
		MatrixCursor row = new MatrixCursor(new String[] {"n"});
		row.addRow(new Object[] {42L});
		// Action 26 returns the first column of the first row as a long, and 0 for an empty
		// cursor.
		assertEquals(42L, new ActionDispatcher(26).apply(row));
		assertEquals(0L, new ActionDispatcher(26).apply(new MatrixCursor(new String[] {"n"})));
		MatrixCursor other = new MatrixCursor(new String[] {"n"});
		other.addRow(new Object[] {5L});
		other.addRow(new Object[] {6L});
		// Action 29 returns the first row's long, or null for an empty cursor.
		assertEquals(5L, new ActionDispatcher(29).apply(other));
		assertNull(new ActionDispatcher(29).apply(new MatrixCursor(new String[] {"n"})));
		// On the cursor action 29 already read, action 28 returns true once and then false, so
		// each call uses up a row.
		assertEquals(true, new ActionDispatcher(28).apply(other));
		assertEquals(false, new ActionDispatcher(28).apply(other));
		// Actions 23 and 24 rethrow the given failure as SynchronizationException, with the
		// original as the cause.
		for (int action : new int[] {23, 24}) {
			IllegalStateException cause = new IllegalStateException("locked");
			try {
				new ActionDispatcher(action).apply(cause);
				fail();
			} catch (SynchronizationException e) {
				assertSame(cause, e.getCause());
			}
		}
	}

	@Test
	public void featureSwitchesTurnOnOnlyWhenEnabled() throws Exception {
		// Set to true first, so the loop can show that a false completion turns it off rather than
		// merely leaving it unset.
		CodelessManager.isCodelessEnabled.set(true);
		for (int action = 3; action <= 20; action++) {
			// Completing every action from 3 to 20 with false must leave each feature off and
			// register nothing.
			new ActionDispatcher(action).onCompleted(false);
		}
		assertFalse(CodelessManager.isCodelessEnabled.get());
		assertFalse(FacebookSdk.hasCustomTabsPrefetching || RestrictiveDataManager.enabled || ANRHandler.enabled.get() || CrashHandler.instance != null);
		assertTrue(FeatureManager.registered.isEmpty());

		// Settings stored under the key 123 carry one rule, which reaches MACARuleMatchingManager
		// once the actions below are completed.
		FetchedAppSettingsManager.fetchedAppSettings.put("123", new FetchedAppSettings("[{\"event_name\":\"buy\"}]"));
		GraphServer.setCloudbridgeSettings(Map.of("is_enabled", true));
		for (int action = 4; action <= 16; action++) {
			// With settings in place, completing actions 4 to 16 with true switches on the
			// features checked below.
			new ActionDispatcher(action).onCompleted(true);
		}
		assertTrue(FacebookSdk.hasCustomTabsPrefetching && FacebookSdk.ignoreAppSwitchToLoggedOut && FacebookSdk.bypassAppSwitch && RestrictiveDataManager.INSTANCE.initialized && CodelessManager.isCodelessEnabled.get());
		assertTrue(MACARuleMatchingManager.enabled);
		assertEquals("[{\"event_name\":\"buy\"}]", MACARuleMatchingManager.MACARules);
		assertEquals("{\"data\":[{\"is_enabled\":true}]}", CloudBridgeSettingsCallback.lastResponse.rawResponse);
		// The settings callback ran exactly one load.
		assertEquals(1, ((AppEventsSettingsCallback) FetchedAppSettingsManager.fetchedAppSettingsCallbacks.peek()).loads);
		// Feature start tasks finish on another thread, so this polls up to 500 times at 20 ms,
		// about 10 seconds, until both are recorded.
		for (int i = 0; i < 500 && FeatureStartTask.ran.size() < 2; i++) Thread.sleep(20);
		assertTrue(FeatureStartTask.ran.containsAll(List.of(6, 12)));

		// a feature CrashShieldHandler marked as crashing stays off
		RestrictiveDataManager.enabled = false;
		CrashShieldHandler.enabled = true;
		// handleThrowable is given RestrictiveDataManager as the class the throwable came from.
		CrashShieldHandler.handleThrowable(new RuntimeException("boom"), RestrictiveDataManager.class);
		new ActionDispatcher(9).onCompleted(true);
		assertFalse(RestrictiveDataManager.enabled);
	}

	@Test
	public void action3RegistersCrashErrorAndAnrFeatures() {
		// Action 3 registers one dispatcher for each reporting feature, holding the action that
		// later runs it: 17 for crash, 18 for error and 19 for ANR.
		new ActionDispatcher(3).onCompleted(true);
		assertEquals(17, ((ActionDispatcher) FeatureManager.registered.get(FeatureManager.Feature.CrashReport).get(0)).getAction());
		assertEquals(18, ((ActionDispatcher) FeatureManager.registered.get(FeatureManager.Feature.ErrorReport).get(0)).getAction());
		assertEquals(19, ((ActionDispatcher) FeatureManager.registered.get(FeatureManager.Feature.AnrReport).get(0)).getAction());
	}

	@Test
	public void crashHandlerInstalledOnceAndShieldReportsQueued() throws Exception {
		// The report files are one valid shield log, one shield log that is not JSON, and one
		// error log.
		write(new File(dir, "shield_log_1.json"), "{\"callstack\":\"at a.b\"}");
		write(new File(dir, "shield_log_2.json"), "not json");
		write(new File(dir, "error_log_1.json"), "{\"callstack\":\"at c.d\"}");
		// With CrashShield enabled, action 17 also turns on ExceptionAnalyzer and
		// CrashShieldHandler, as the last assertion checks.
		FeatureManager.enabledFeatures.add(FeatureManager.Feature.CrashShield);
		new ActionDispatcher(17).onCompleted(true);
		CrashHandler first = CrashHandler.instance;
		// A second run must reuse the installed handler and not install another on top of it.
		new ActionDispatcher(17).onCompleted(true);
		assertSame(first, CrashHandler.instance);
		assertSame(first, Thread.getDefaultUncaughtExceptionHandler());
		// The installed handler keeps the handler it replaced as previousHandler.
		assertSame(defaultHandler, first.previousHandler);
		assertEquals(1, GraphRequestAsyncTask.started.get(0).requests.size());
		// once the Graph server took the upload, the report file is deleted
		File uploaded = new File(dir, "shield_log_1.json");
		for (int i = 0; i < 500 && uploaded.exists(); i++) Thread.sleep(20);
		assertFalse(uploaded.exists());
		assertTrue(GraphServer.instruments().get(0).getString("crash_shield").contains("at a.b"));
		assertTrue(ExceptionAnalyzer.enabled && CrashShieldHandler.enabled);
	}

	@Test
	public void errorReportsSentSortedAtMost1000() throws Exception {
		// There are no error logs yet, so nothing is sent.
		new ActionDispatcher(18).onCompleted(true);
		assertTrue(GraphServer.instruments().isEmpty());
		// 1002 logs with timestamps 0 to 1001 are two more than the 1000 that get sent.
		for (int i = 0; i < 1002; i++) {
			write(new File(dir, "error_log_" + i + ".json"), "{\"timestamp\":" + i + ",\"error_message\":\"e" + i + "\"}");
		}
		// This file has the largest timestamp, 5000, yet the first report sent is e1001 and the
		// file is still on disk afterwards, so it is not picked up.
		write(new File(dir, "error_log_x.json"), "{\"timestamp\":5000}");
		new ActionDispatcher(18).onCompleted(true);
		JSONArray sent = new JSONArray(GraphServer.instruments().get(0).getString("error_reports"));
		// The reports go newest first, so the 1000 sent run from e1001 down to e2, and e1 and e0
		// are left out.
		assertEquals(1000, sent.length());
		assertEquals("e1001", new org.json.JSONObject(sent.getString(0)).getString("error_message"));
		assertEquals("e2", new org.json.JSONObject(sent.getString(999)).getString("error_message"));
		// A report file that was sent is deleted.
		assertFalse(new File(dir, "error_log_1001.json").exists());
		assertTrue(new File(dir, "error_log_x.json").exists());
	}

	@Test
	public void anrWatcherScheduledOnce() throws Exception {
		// The counter is static and may already be nonzero from earlier tests, so it is read
		// before the calls.
		int sentBefore = ANRHandler.existingReportsSent.get();
		new ActionDispatcher(19).onCompleted(true);
		// The second call schedules nothing more, so the count rises by one only.
		new ActionDispatcher(19).onCompleted(true);
		assertEquals(sentBefore + 1, ANRHandler.existingReportsSent.get());
		// Waits up to about 10 seconds for the scheduled detector to run at least one check.
		for (int i = 0; i < 500 && ANRDetector.checks.get() == 0; i++) Thread.sleep(20);
		assertTrue(ANRDetector.checks.get() > 0);
	}

	@Test
	public void createBuildsComponentsFromContainerAndBundles() {
		Context context = RuntimeEnvironment.getApplication();
		// The container supplies the Context and the one LibraryVersion the components are built
		// from.
		ComponentContainer container = new ComponentContainer().add(Context.class, context).add(LibraryVersion.class, new LibraryVersion("kotlin", "2.2"));
		// Each of these actions builds a Built that holds the container's Context.
		for (int action : new int[] {0, 5, 6, 7, 8, 9, 11, 12, 13, 14, 15, 16}) {
			assertSame(context, ((Built) new ActionDispatcher(action).create(container)).dependency);
		}
		assertNotNull(new ActionDispatcher(1).create(container));
		// Action 4 returns the shared UiExecutor instance, not a new object.
		assertSame(com.google.firebase.concurrent.UiExecutor.INSTANCE, new ActionDispatcher(4).create(container));
		// The registrar is cleared first, so action 10 creates it, and the two publishers built
		// next must share it.
		GlobalLibraryVersionRegistrar.INSTANCE = null;
		DefaultUserAgentPublisher a = (DefaultUserAgentPublisher) new ActionDispatcher(10).create(container);
		DefaultUserAgentPublisher b = (DefaultUserAgentPublisher) new ActionDispatcher(10).create(container);
		assertNotSame(a, b);
		assertSame(a.registry, b.registry);
		// The user agent is made from the registered library as name/version, here kotlin/2.2.
		assertEquals("kotlin/2.2", a.getUserAgent());

		Bundle bundle = new Bundle();
		bundle.putInt("1", 3);
		// fromBundle keeps the bundle's values: action 0 gives a ColorInfo and action 2 a
		// VideoSize, and a null bundle gives an empty one.
		assertEquals(3, ((ColorInfo) new ActionDispatcher(0).fromBundle(bundle)).values.getInt("1"));
		assertEquals(3, ((VideoSize) new ActionDispatcher(2).fromBundle(bundle)).values.getInt("1"));
		assertTrue(((VideoSize) new ActionDispatcher(2).fromBundle(null)).values.isEmpty());
	}
}
