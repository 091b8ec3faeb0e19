/*
 * Checks the ad SDK's metrics, providers, image callback, interstitial and rewarded play flows,
 * and error equality. Ad listener callbacks are posted to the main looper, so each flow asserts
 * what the ad state is before idle() runs them and what the listener saw after. MetricsLogger
 * keeps its entries in static state that is cleared before every test, and logged() turns them
 * into "type placement creative event" strings for comparison.
 */
package com.vungle.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.vungle.ads.internal.AdState;
import com.vungle.ads.internal.AssetLoader;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.protos.ErrorReason;
import com.vungle.ads.internal.protos.MetricType;
import com.vungle.ads.internal.util.AsyncLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import services.AndroidExecutors;
import services.VungleApi;

@RunWith(RobolectricTestRunner.class)
public class VungleAdsTest {
	/**
	 * Records each listener callback by name, in the order it arrives; failures carry their error
	 * code.
	 */
	static class Events implements BaseAdListener {
		final List<String> seen = new ArrayList<>();
		public void onAdStart(BaseAd ad) { seen.add("start"); }
		public void onAdImpression(BaseAd ad) { seen.add("impression"); }
		public void onAdClicked(BaseAd ad) { seen.add("click"); }
		public void onAdLeftApplication(BaseAd ad) { seen.add("left"); }
		public void onAdEnd(BaseAd ad) { seen.add("end"); }
		public void onAdFailedToPlay(BaseAd ad, VungleError error) { seen.add("failed " + error.getCode()); }
	}

	/**
	 * Adds the reward callback, so the tests can tell that only a RewardedAdListener is told of
	 * rewards.
	 */
	static class RewardEvents extends Events implements RewardedAdListener {
		public void onAdRewarded(BaseAd ad) { seen.add("rewarded"); }
	}

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void clearLog() {
		MetricsLogger.clear();
	}

	private static List<String> logged() {
		List<String> out = new ArrayList<>();
		for (MetricsLogger.Entry e : MetricsLogger.logged()) {
			out.add(e.metric.getMetricType() + " " + e.placementId + " " + e.creativeId + " " + e.eventId);
		}
		return out;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void counterMetricAddsFromUnsetMarksTimeAndBoxes() {
		// An unset counter boxes to null but reads as 0.
		CounterMetric counter = new CounterMetric(MetricType.PLAY_AD_API);
		assertNull(counter.getBoxedValue());
		assertEquals(0, counter.getValue());
		counter.addValue(5);
		// The first add starts from unset as 0: 5 - 2 = 3.
		counter.addValue(-2);
		assertEquals(Long.valueOf(3), counter.getBoxedValue());
		long before = System.currentTimeMillis();
		// markTime stores the current wall clock time, so the value must fall between the two
		// readings around the call.
		counter.markTime();
		assertTrue(counter.getValue() >= before && counter.getValue() <= System.currentTimeMillis());
		// Setting null unsets the counter again.
		counter.setValue(null);
		assertNull(counter.getBoxedValue());
	}

	@Test
	public void durationMetricMeasuresStartToEndOrNow() {
		DurationMetric duration = new DurationMetric(MetricType.SHOW_TO_DISPLAY_DURATION_MS);
		duration.valueFirst = 1000L;
		duration.valueSecond = 1500L;
		// 1500 - 1000 = 500.
		assertEquals(500, duration.getValue());
		duration.valueFirst = System.currentTimeMillis() - 200;
		// With no end, the current time serves as the end, so at least the 200 ms since the start
		// are counted.
		duration.valueSecond = null;
		assertTrue(duration.getValue() >= 200 && duration.getValue() < 10_000);
		// Ended but never started: the start is now, so the result is not positive.
		duration.valueFirst = null;
		duration.valueSecond = System.currentTimeMillis() - 200;
		assertTrue(duration.getValue() <= -200);
		// Start and end marked right after each other give a small, non-negative duration.
		duration.markStart();
		duration.markEnd();
		assertTrue(duration.getValue() >= 0 && duration.getValue() < 10_000);
	}

	@Test
	public void providersBuildLoaderBoundLoaderAndLocatedApi() {
		AssetLoaderProvider assets = new AssetLoaderProvider(context);
		AssetLoader first = assets.invoke();
		// Each invoke builds a new AssetLoader, bound to the context given to the provider.
		assertNotSame(first, assets.invoke());
		assertSame(context, first.getContext());

		InterstitialAdBase ad = new InterstitialAdBase(context, "inter", new AdConfig());
		AsyncLoader loader = new AsyncLoaderProvider(ad).invoke();
		// The loader runs on the ad's IO executor.
		assertSame(((AndroidExecutors) ad.getExecutors()).getIoExecutor(), loader.getExecutor());

		VungleApi api = new VungleApiProvider(context).invoke();
		// The provider returns the same VungleApi instance the ServiceLocator keeps for this
		// context.
		assertSame(ServiceLocator.getInstance(context).getOrBuild(VungleApi.class), api);
	}

	@Test
	public void imageViewCallbackSetsBitmapOnUiThreadAndDropsItWithoutView() {
		ImageView view = new ImageView(context);
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The bitmap is set by a task posted to the main looper, so the view has no drawable until
		// idle() runs it.
		new ImageViewBitmapCallback(view).invoke(bitmap);
		assertNull(view.getDrawable());
		idle();
		assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());

		// With no view, nothing is posted and the looper stays idle.
		new ImageViewBitmapCallback(null).invoke(bitmap);
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void interstitialAdAcceptsInterstitialPlacementsOnly() {
		InterstitialAd ad = new InterstitialAd(context, "inter", new AdConfig());
		assertTrue(ad.getAdInternal() instanceof InterstitialAdInternal);
		// A successful load returns null and leaves the ad READY.
		assertNull(ad.load(new Placement("inter", true), "creative", "event"));
		assertEquals(AdState.READY, ad.getAdInternal().getAdState());

		InterstitialAd wrong = new InterstitialAd(context, "rewarded", new AdConfig());
		// The other placement flag is refused with InvalidPlacementIdError (code 201), and the ad
		// goes to ERROR.
		VungleError error = wrong.load(new Placement("rewarded", false), "creative", "event");
		assertTrue(error instanceof InvalidPlacementIdError);
		assertEquals(201, error.getCode());
		assertEquals(AdState.ERROR, wrong.getAdInternal().getAdState());
	}

	@Test
	public void interstitialPresenterListenerSetsStatesRelaysAndLogsMetrics() {
		InterstitialAdBase ad = new InterstitialAdBase(context, "inter", new AdConfig());
		Events events = new Events();
		ad.setAdListener(events);
		ad.load(new Placement("inter", true), "creative", "event");
		InterstitialPresenterListener listener = new InterstitialPresenterListener(ad, "inter");
		listener.onAdStart("inter");
		assertEquals(AdState.PLAYING, ad.getAdInternal().getAdState());
		listener.onAdImpression("inter");
		listener.onAdClick("inter");
		listener.onAdLeftApplication("inter");
		// The interstitial gets a reward event too, but it never reaches the listener: "rewarded"
		// is missing from the list below.
		listener.onAdRewarded("inter");
		listener.onAdEnd("inter");
		assertEquals(AdState.FINISHED, ad.getAdInternal().getAdState());
		// States change at once, but the listener callbacks are still queued on the main looper.
		assertTrue(events.seen.isEmpty());
		idle();
		assertEquals(List.of("start", "impression", "click", "left", "end"), events.seen);
		// Only the display and click durations are logged for this flow.
		assertEquals(List.of("SHOW_TO_DISPLAY_DURATION_MS inter creative event",
				"DISPLAY_TO_CLICK_DURATION_MS inter creative event"), logged());

		// Played before it was loaded: the failure sets ERROR and reaches the listener.
		InterstitialAdBase unloaded = new InterstitialAdBase(context, "inter", new AdConfig());
		Events failed = new Events();
		unloaded.setAdListener(failed);
		// Playing before a load sets ERROR at once and posts a failure with AD_NOT_READY.
		unloaded.getAdInternal().play(context, new InterstitialPresenterListener(unloaded, "inter"));
		assertEquals(AdState.ERROR, unloaded.getAdInternal().getAdState());
		idle();
		assertEquals(List.of("failed " + AdInternal.AD_NOT_READY), failed.seen);
	}

	@Test
	public void rewardedPlayLogsMetricsAndRelaysRewardToRewardedListenerOnly() {
		// The empty braces create an anonymous subclass of RewardedAdBase, used the same way for
		// each rewarded ad below.
		RewardedAdBase ad = new RewardedAdBase(context, "reward", new AdConfig()) {};
		RewardEvents events = new RewardEvents();
		ad.setAdListener(events);
		ad.load(new Placement("reward", false), "creative", "event");
		ad.play(context);
		idle();
		// The reward reaches this listener because it implements RewardedAdListener.
		assertEquals(List.of("start", "impression", "rewarded", "end"), events.seen);
		assertEquals(List.of("PLAY_AD_API reward creative event", "RESPONSE_TO_SHOW_DURATION_MS reward creative event",
				"SHOW_TO_DISPLAY_DURATION_MS reward creative event"), logged());
		// After the play ends, the ad reads READY again.
		assertEquals(AdState.READY, ad.getAdInternal().getAdState());

		RewardedAdBase plain = new RewardedAdBase(context, "reward", new AdConfig()) {};
		Events plainEvents = new Events();
		plain.setAdListener(plainEvents);
		plain.load(new Placement("reward", false), "creative", "event");
		plain.play(context);
		idle();
		// The same flow with a plain listener reports no reward.
		assertEquals(List.of("start", "impression", "end"), plainEvents.seen);

		// Played before it was loaded: the attempt is still counted and the failure relayed.
		MetricsLogger.clear();
		RewardedAdBase unloaded = new RewardedAdBase(context, "reward", new AdConfig()) {};
		Events failed = new Events();
		unloaded.setAdListener(failed);
		unloaded.play(context);
		idle();
		assertEquals(List.of("failed " + AdInternal.AD_NOT_READY), failed.seen);
		// The PLAY_AD_API metric is logged even though the play fails.
		assertEquals(MetricType.PLAY_AD_API, MetricsLogger.logged().get(0).metric.getMetricType());
	}

	@Test
	public void errorsCarryCodesAndCompareByClassAndCode() {
		InvalidPlacementIdError invalid = new InvalidPlacementIdError("banner-1");
		assertEquals(201, invalid.getCode());
		assertEquals("banner-1", invalid.getPlacementId());
		assertEquals(ErrorReason.INVALID_PLACEMENT_ID, invalid.getErrorReason());
		assertTrue(invalid.getMessage().contains("banner-1"));

		// Errors compare by class and code; the message, even null, affects neither equality nor
		// hash code.
		assertEquals(new VungleInternalError(7, "one"), new VungleInternalError(7, "other"));
		assertEquals(new VungleInternalError(7, "one").hashCode(), new VungleInternalError(7, null).hashCode());
		assertNotEquals(new VungleInternalError(7, "one"), new VungleInternalError(8, "one"));
		// Same code and message, but a different class, so they are not equal.
		assertNotEquals(new VungleInternalError(7, "one"), new AdError(7, null, "one", null));
	}
}
