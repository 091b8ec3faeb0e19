/*
 * Exercises MultiRole, a class whose constructors take different arguments, often with an int that
 * picks which of many unrelated roles the object plays. Each role keeps what it needs in the first
 * and second fields. Each test builds one role and checks it through the platform or library type
 * it serves: SQL binding, backend discovery, views and window insets, web message ports, delivery
 * on the main looper, fragments, lazy values, analytics events, providers, rewards, ad
 * initialization and crash report continuations. The tests read first and second directly, so a
 * change to what a role stores there changes these checks.
 */
package app.roles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.view.textclassifier.TextClassifier;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.provider.FontRequestWorker;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Operation;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.CreationContextFactory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.mbridge.msdk.out.RewardInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiRoleTest {
	final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * log collects callback output within one test, and JUnit builds a new test object for each
	 * test, so each test starts with it empty.
	 */
	final List<Object> log = new ArrayList<>();

	@Test
	public void sqlQueryBindsEachTypeAtItsIndexAndGivesItsText() {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE t(a,b,c,d,e,f,g,h,i,j)");
		String sql = "INSERT INTO t VALUES (?,?,?,?,?,?,?,?,?,?)";
		SQLiteStatement st = db.compileStatement(sql);
		// Ten values, one per column, are bound at 1-based indexes by type: null, blob, float and
		// double as double, the whole-number types as long, the string, and true as 1.
		MultiRole query = new MultiRole(9, sql, new Object[] { null, new byte[] { 7 }, 1.5f, 2.5d, 3L, 4, (short) 5, (byte) 6, "s", true });
		assertEquals(sql, query.getSql());
		query.bindTo(new FrameworkSQLiteProgram(st));
		st.executeInsert();
		Cursor c = db.rawQuery("SELECT * FROM t", null);
		assertTrue(c.moveToFirst());
		assertTrue(c.isNull(0));
		assertArrayEquals(new byte[] { 7 }, c.getBlob(1));
		assertEquals(1.5, c.getDouble(2), 0);
		assertEquals(2.5, c.getDouble(3), 0);
		assertEquals(Arrays.asList(3L, 4L, 5L, 6L), Arrays.asList(c.getLong(4), c.getLong(5), c.getLong(6), c.getLong(7)));
		assertEquals("s", c.getString(8));
		assertEquals(1L, c.getLong(9));
		// A Character matches no bind type and is rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new MultiRole(9, sql, new Object[] { 'c' }).bindTo(new FrameworkSQLiteProgram(st)));
	}

	@Test
	public void backendFactoryFromDiscoveryMetadata() {
		ServiceInfo info = new ServiceInfo();
		info.packageName = ctx.getPackageName();
		info.name = TransportBackendDiscovery.class.getName();
		info.metaData = new Bundle();
		// The metadata key names a factory class after backend:, and the value lists backend names
		// separated by commas; gcs still resolves, so the space before it is trimmed.
		info.metaData.putString("backend:" + CctBackendFactory.class.getName(), "cct, gcs");
		// This class cannot be loaded, so its name lost is kept but resolves to null.
		info.metaData.putString("backend:no.such.Factory", "lost");
		shadowOf(ctx.getPackageManager()).addOrUpdateService(info);
		MultiRole registry = new MultiRole(ctx, 7);
		assertTrue(registry.getBackendFactory("cct") instanceof CctBackendFactory);
		Map<?, ?> cached = (Map<?, ?>) registry.second;
		// The first lookup reads the metadata into a cache of three names: cct, gcs and lost.
		assertEquals(3, cached.size());
		assertTrue(registry.getBackendFactory("gcs") instanceof CctBackendFactory);
		// Later lookups reuse the same cached map.
		assertSame(cached, registry.second);
		assertNull(registry.getBackendFactory("lost"));
		assertNull(registry.getBackendFactory("unknown"));
	}

	@Test
	public void viewRoles() {
		MultiRole text = new MultiRole(new TextView(ctx));
		// With second empty, the view's own classifier is returned; once second holds one, that
		// one is returned instead.
		assertNotNull(text.getTextClassifier());
		TextClassifier mine = new TextClassifier() { };
		text.second = mine;
		assertSame(mine, text.getTextClassifier());

		CardView card = new CardView(ctx);
		card.mContentPadding.set(1, 2, 3, 4);
		// The shadow bounds are stored, and the padding is shadow plus content padding: 10+1,
		// 20+2, 30+3 and 40+4.
		new MultiRole(card).setShadowPadding(10, 20, 30, 40);
		assertEquals(new Rect(10, 20, 30, 40), card.mShadowBounds);
		assertEquals(Arrays.asList(11, 22, 33, 44), Arrays.asList(card.getPaddingLeft(), card.getPaddingTop(), card.getPaddingRight(), card.getPaddingBottom()));

		// With three ints, second holds the evenly spread positions 0, 0.5 and 1; with two ints,
		// first holds them as an int array.
		assertArrayEquals(new float[] { 0f, 0.5f, 1f }, (float[]) new MultiRole(1, 2, 3).second, 0);
		assertArrayEquals(new int[] { 1, 2 }, (int[]) new MultiRole(1, 2).first);
		// Built from lists, second becomes the float list as an array, and a float list shorter
		// than the int list fails with IndexOutOfBoundsException.
		MultiRole listed = new MultiRole(new ArrayList<>(Arrays.asList(5, 6)), new ArrayList<>(Arrays.asList(0.2f, 0.8f)));
		assertArrayEquals(new float[] { 0.2f, 0.8f }, (float[]) listed.second, 0);
		assertThrows(IndexOutOfBoundsException.class, () -> new MultiRole(new ArrayList<>(Arrays.asList(5, 6)), new ArrayList<>(Arrays.asList(0.2f))));
	}

	@Test
	public void pagerKeepsSmallestInsetsAnyChildLeft() {
		ViewPager pager = new ViewPager(ctx);
		pager.addView(new View(ctx) {
			@Override
			public WindowInsets onApplyWindowInsets(WindowInsets in) {
				return in.replaceSystemWindowInsets(in.getSystemWindowInsetLeft(), in.getSystemWindowInsetTop(), in.getSystemWindowInsetRight(), 0);
			}
		});
		pager.addView(new View(ctx));
		MultiRole listener = new MultiRole(pager);
		// The bottom inset is 48; the first child consumes its bottom and the second passes
		// everything through, and the smallest value per side is kept: 10, 20, 30 and 0.
		WindowInsets in = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(10, 20, 30, 48)).build();
		WindowInsetsCompat out = listener.onApplyWindowInsets(pager, new WindowInsetsCompat(in));
		assertEquals(Insets.of(10, 20, 30, 0), out.mImpl.getSystemWindowInsets());
		WindowInsetsCompat consumed = new WindowInsetsCompat(WindowInsets.CONSUMED);
		// Consumed insets come back as the same object.
		assertSame(consumed, listener.onApplyWindowInsets(pager, consumed));
	}

	@Test
	public void webMessagePortWrapsPortOrBoundaryProxy() {
		WebMessagePort port = new WebMessagePort() {
			@Override public void postMessage(WebMessage message) { }
			@Override public void close() { }
			@Override public void setWebMessageCallback(WebMessageCallback callback) { }
			@Override public void setWebMessageCallback(WebMessageCallback callback, Handler handler) { }
		};
		// A platform port is kept in first as it is, while an invocation handler is wrapped in a
		// proxy of the boundary interface kept in second.
		assertSame(port, new MultiRole(port).first);
		InvocationHandler handler = (proxy, method, args) -> null;
		Object proxy = new MultiRole(handler).second;
		assertTrue(proxy instanceof WebMessagePortBoundaryInterface);
		assertSame(handler, Proxy.getInvocationHandler(proxy));
	}

	@Test
	public void typefaceResultAndSetStateDeliverOnTheMainLooper() throws Exception {
		FontRequestCallback callback = new FontRequestCallback() {
			@Override public void onTypefaceRetrieved(Object typeface) { log.add(typeface); }
			@Override public void onTypefaceRequestFailed(int reason) { log.add(reason); }
		};
		// Role 3 posts font results to the given handler, so nothing is delivered until the main
		// looper idles.
		MultiRole poster = new MultiRole(3, callback, new Handler(Looper.getMainLooper()));
		poster.onTypefaceResult(new FontRequestWorker.TypefaceResult(0, "v"));
		// A result with a nonzero code is passed on as the failure reason; code 0 passes on the
		// typeface.
		poster.onTypefaceResult(new FontRequestWorker.TypefaceResult(7, null));
		assertTrue(log.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("v", 7), log);

		MultiRole op = new MultiRole(5);
		Operation.State.SUCCESS done = new Operation.State.SUCCESS();
		// After setState and an idle, the same state is in both the future and the live data.
		op.setState(done);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(done, ((SettableFuture) op.second).get());
		assertSame(done, ((MutableLiveData) op.first).mData);
		MultiRole failed = new MultiRole(5);
		// A FAILURE state completes the future exceptionally, and this is checked without idling
		// the looper.
		failed.setState(new Operation.State.FAILURE(new IllegalStateException()));
		assertTrue(((SettableFuture) failed.second).isCompletedExceptionally());
	}

	@Test
	public void activityLatchEventsProvidersRewardsAndInit() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		Fragment fragment = new Fragment();
		fragment.mHost = activity;
		MultiRole host = new MultiRole(fragment);
		host.second = new android.app.Fragment();
		// getActivity returns the support fragment's host even though second holds a platform
		// fragment, and an unattached platform fragment on its own gives null.
		assertSame(activity, host.getActivity());
		assertNull(new MultiRole(new android.app.Fragment()).getActivity());

		MultiRole lazy = new MultiRole((Callable<Object>) () -> "value");
		// second is a latch that is released once first holds the callable's value, so the wait
		// comes before reading first.
		assertTrue(((CountDownLatch) lazy.second).await(5, TimeUnit.SECONDS));
		assertEquals("value", lazy.first);

		AnalyticsEventReceiver clx = (name, params) -> log.add("clx:" + name);
		AnalyticsEventReceiver other = (name, params) -> log.add("other:" + name + params.size());
		// Events whose params have _o set to clx go to the first receiver, other named events go
		// to the second, and a bundle without a name reaches neither.
		MultiRole events = new MultiRole(6, clx, other);
		Bundle params = new Bundle();
		params.putString("_o", "clx");
		Bundle crash = new Bundle();
		crash.putString("name", "_ae");
		crash.putBundle("params", params);
		Bundle plain = new Bundle();
		plain.putString("name", "level");
		events.onMessageTriggered(0, crash);
		events.onMessageTriggered(0, plain);
		events.onMessageTriggered(0, new Bundle());
		assertEquals(Arrays.asList("clx:_ae", "other:level0"), log);

		CreationContextFactory factory = new CreationContextFactory();
		// Role 12 builds a MetadataBackendRegistry from the values of the two providers.
		MetadataBackendRegistry registry = (MetadataBackendRegistry) new MultiRole(12, (Provider<Object>) () -> ctx, (Provider<Object>) () -> factory).get();
		assertSame(ctx, registry.context);
		assertSame(factory, registry.factory);

		MultiRole reward = new MultiRole(16, new RewardInfo("coins", "5"), null);
		assertEquals("coins", reward.getType());
		// The amount string is parsed as a number, and one that is not a number gives 0.
		assertEquals(5, reward.getAmount());
		assertEquals(0, new MultiRole(16, new RewardInfo("coins", "five"), null).getAmount());

		MultiRole init = new MultiRole(17, new InitializationCompleteCallback() {
			@Override public void onInitializationSucceeded() { log.add("ok"); }
			@Override public void onInitializationFailed(String error) { log.add("fail:" + error); }
		}, null);
		init.onInitSuccess();
		init.onInitFail("offline");
		// Both initialization outcomes reach the callback with the error string unchanged; subList
		// skips the two entries logged earlier in this test.
		assertEquals(Arrays.asList("ok", "fail:offline"), log.subList(2, 4));
	}

	@Test
	public void crashContinuationsSendCachedReportsOrQueueWork() throws Exception {
		// Runnable::run runs the controller's work on the calling thread, so its results can be
		// checked at once.
		CrashlyticsController controller = new CrashlyticsController(Runnable::run, Tasks.forResult((Object) new Settings()));
		controller.reportingCoordinator.cached.add("r1");
		// With settings available, role 27 sends the cached reports and completes
		// unsentReportsHandled.
		Task<Object> sent = new MultiRole(27, null, controller).then(Boolean.TRUE);
		assertTrue(sent.isSuccessful());
		assertEquals(Arrays.asList("r1"), controller.reportingCoordinator.sent);
		assertTrue(controller.unsentReportsHandled.isComplete());

		// With a null settings result nothing is sent and unsentReportsHandled stays open, though
		// the returned task still succeeds.
		CrashlyticsController noSettings = new CrashlyticsController(Runnable::run, Tasks.forResult(null));
		noSettings.reportingCoordinator.cached.add("r2");
		assertTrue(new MultiRole(27, null, noSettings).then(Boolean.TRUE).isSuccessful());
		assertTrue(noSettings.reportingCoordinator.sent.isEmpty());
		assertFalse(noSettings.unsentReportsHandled.isComplete());

		// Role 29 returns the value its callable gives.
		assertEquals("x", new MultiRole(29, (Callable<Object>) () -> "x", null).then(Tasks.forResult(null)));
	}
}
