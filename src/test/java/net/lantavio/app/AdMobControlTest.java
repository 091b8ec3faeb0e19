/*
 * Checks AdMobControl's consent, initialization, interstitial, rewarded ad and per-network consent
 * paths. Its static methods answer through engine calls, which EngineRecord records and replies()
 * reads back by name. The SDK classes it uses expose static switches and results
 * (ConsentInformation, InterstitialAd, RewardedAd and others); setUp resets the consent and load
 * switches before building the activity, and each test sets what its path needs. Many answers are
 * posted to the main looper, so the tests call idle() before reading the replies that depend on
 * them.
 */
package net.lantavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import at.ixrelix.murl.engine.EngineRecord;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.facebook.ads.AdSettings;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ironsource.mediationsdk.IronSource;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.ads.VunglePrivacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.lantavio.connectgame.connectgameBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdMobControlTest {
	private ActivityController<connectgameBase> controller;
	private Activity activity;

	@Before
	public void setUp() {
		// The record is cleared both before and after the activity is built, so calls from startup
		// do not count as replies.
		EngineRecord.clear();
		ConsentInformation.updateError = null;
		ConsentInformation.formRequired = true;
		ConsentInformation.formLoadError = null;
		ConsentInformation.formDismissError = null;
		ConsentInformation.statusAfterForm = ConsentInformation.STATUS_FULL;
		ConsentInformation.tcfAnswers.clear();
		InterstitialAd.loadError = null;
		RewardedAd.loadError = null;
		InterstitialAd.responseInfo = new ResponseInfo(null, null, null);
		RewardedAd.responseInfo = new ResponseInfo(null, null, null);
		controller = Robolectric.buildActivity(connectgameBase.class).setup();
		activity = controller.get();
		EngineRecord.clear();
	}

	@After
	public void tearDown() {
		// controller stays null if setUp failed before building the activity.
		if (controller != null) controller.pause().stop().destroy();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<Object> replies(String name) {
		List<Object> result = new ArrayList<>();
		for (EngineRecord.Call call : EngineRecord.named(name)) {
			// A call with one argument is unwrapped to that value; longer ones become lists, which
			// compare equal to the List.of values in the assertions.
			result.add(call.args.length == 1 ? call.args[0] : Arrays.asList(call.args));
		}
		return result;
	}

	/**
	 * A counted loop of at most 500 rounds, each idling the looper and sleeping 10 ms, that
	 * returns whether IronSource.paused reached the wanted value.
	 */
	private static boolean ironSourcePausedBecomes(boolean paused) throws InterruptedException {
		for (int i = 0; IronSource.paused != paused && i < 500; i++) {
			idle();
			Thread.sleep(10);
		}
		return IronSource.paused == paused;
	}

	/** Consent with no form needed, then DoInitializeAdMob; ReplyInitialized(true) arrives. */
	private void consentAndInitialize() {
		// With no form required, consent completes without showing a form.
		ConsentInformation.formRequired = false;
		AdMobControl.DoRequestConsent();
		idle();
		AdMobControl.DoInitializeAdMob(false, false);
		idle();
	}

	@Test
	public void consentFormAnswerRepliesTcfStrings() {
		ConsentInformation.statusAfterForm = ConsentInformation.STATUS_LIMITED;
		ConsentInformation.tcfAnswers.put("IABTCF_PurposeConsents", "1101");
		ConsentInformation.tcfAnswers.put("IABTCF_VendorConsents", "01");
		AdMobControl.DoRequestConsent();
		// The waiting reply is sent at once, before idle(); false follows only once the posted
		// form result has run.
		assertEquals(List.of(true), replies("ReplyWaitingForConsent"));
		idle();
		// The two given answers appear in the second and fourth places; places without an answer
		// stay empty.
		assertEquals(List.of(List.of(true, "1101", "", "01", "")), replies("ReplyTCFConsentStrings"));
		assertEquals(List.of(true, false), replies("ReplyWaitingForConsent"));
	}

	@Test
	public void consentErrorsStopWaitingWithoutStrings() {
		ConsentInformation.updateError = new FormError(2, "offline");
		AdMobControl.DoRequestConsent();
		idle();
		ConsentInformation.updateError = null;
		ConsentInformation.formDismissError = new FormError(4, "closed");
		AdMobControl.DoRequestConsent();
		idle();
		ConsentInformation.formDismissError = null;
		ConsentInformation.formLoadError = new FormError(1, "no form");
		AdMobControl.DoRequestConsent();
		idle();
		// Each of the three failures replies true and then false, and none replies consent
		// strings.
		assertEquals(List.of(true, false, true, false, true, false), replies("ReplyWaitingForConsent"));
		assertEquals(List.of(), replies("ReplyTCFConsentStrings"));
	}

	@Test
	public void initializeUsesStoredConsentExtras() {
		// Consent is stored before initializing; the load request later carries "1" for both npa
		// and rdp.
		AdMobControl.DoSetAdMobUserConsent(false);
		consentAndInitialize();
		assertEquals(List.of(List.of(false, "", "", "", "")), replies("ReplyTCFConsentStrings"));
		assertEquals(List.of(true), replies("ReplyInitialized"));
		AdMobControl.SetInterstitialAdUnit("unit-i");
		AdMobControl.DoLoadInterstitialAd();
		Bundle extras = InterstitialAd.lastRequest.getNetworkExtrasBundle(AdMobAdapter.class);
		assertEquals("1", extras.getString("npa"));
		assertEquals("1", extras.getString("rdp"));
		assertEquals("1---", extras.getString("IABUSPrivacy_String"));
	}

	@Test
	public void interstitialLoadsShowsAndPays() {
		AdMobControl.SetInterstitialAdUnit("unit-i");
		// Before initialization the load is refused with 0, and it sends no status reply, since
		// only the later load's 1 is recorded.
		assertEquals(0, AdMobControl.DoLoadInterstitialAd());
		consentAndInitialize();
		InterstitialAd.responseInfo = new ResponseInfo("resp-1", "com.example.Adapter", new AdapterResponseInfo("Network"));
		InterstitialAd.paidValue = new AdValue(3, "EUR", 2500);
		assertEquals(1, AdMobControl.DoLoadInterstitialAd());
		assertEquals(List.of(1), replies("ReplyInterstitialAdStatus"));
		idle();
		assertEquals(1, AdMobControl.DoShowInterstitialAd());
		idle();
		// setUp does not reset paidValue, so it is cleared here for later tests.
		InterstitialAd.paidValue = null;
		// The full status sequence for one load and one show.
		assertEquals(List.of(1, 2, 4, 5, 6), replies("ReplyInterstitialAdStatus"));
		// The revenue is in millionths: 2500 / 1 000 000 = 0.0025; the network name comes from the
		// adapter response info.
		assertEquals(List.of(List.of("Network", "EUR", 0.0025, 3, "unit-i")), replies("ReplyInterstitialAdRevenueItem"));
		Map<String, String> keys = FirebaseCrashlytics.getInstance().customKeys;
		assertEquals("resp-1", keys.get("show_interstitial_ad_response_id"));
		assertEquals("com.example.Adapter", keys.get("show_interstitial_ad_adapter"));
	}

	@Test
	public void rewardedLoadsShowsAndRewards() throws InterruptedException {
		consentAndInitialize();
		// No ad unit is set yet, so the load is refused with 0.
		assertEquals(0, AdMobControl.DoLoadRewardedAd());
		AdMobControl.SetRewardedAdUnit("unit-r");
		RewardedAd.paidValue = new AdValue(1, "USD", 1500000);
		RewardedAd.rewardType = "coins";
		RewardedAd.rewardAmount = 5;
		assertEquals(1, AdMobControl.DoLoadRewardedAd());
		idle();
		assertEquals(1, AdMobControl.DoShowRewardedAd());
		idle();
		RewardedAd.paidValue = null;
		assertEquals(List.of(1, 2, 4, 5, 6), replies("ReplyRewardedAdStatus"));
		// 1 500 000 / 1 000 000 = 1.5; with no response info, the network name is empty.
		assertEquals(List.of(List.of("", "USD", 1.5, 1, "unit-r")), replies("ReplyRewardedAdRevenueItem"));
		assertEquals(List.of(List.of("coins", 5)), replies("ReplyRewardItem"));
		Map<String, String> keys = FirebaseCrashlytics.getInstance().customKeys;
		// With empty response info, the crash report keys read "No info".
		assertEquals("No info", keys.get("load_rewarded_ad_response_id"));
		assertEquals("No info", keys.get("show_rewarded_ad_adapter"));

		// The engine's thread shows and loads at once: the posted show finds the ad cleared and fails.
		AdMobControl.DoLoadRewardedAd();
		idle();
		EngineRecord.clear();
		Thread engine = new Thread(() -> {
			AdMobControl.DoShowRewardedAd();
			AdMobControl.DoLoadRewardedAd();
		});
		engine.start();
		engine.join();
		idle();
		// The load on the engine's thread replies 1 at once, before the posted show runs; that
		// show then fails with 7, and the load completes with 2.
		assertEquals(List.of(4, 1, 7, 2), replies("ReplyRewardedAdStatus"));
	}

	@Test
	public void refusedLoadRepliesFailureAndShowReturnsZero() {
		consentAndInitialize();
		AdMobControl.SetInterstitialAdUnit("unit-i");
		AdMobControl.SetRewardedAdUnit("unit-r");
		// Both loads fail with the same error, so each replies 1 and then 3, and no ad is left to
		// show.
		InterstitialAd.loadError = new LoadAdError(3, "No fill", "ads");
		RewardedAd.loadError = new LoadAdError(3, "No fill", "ads");
		AdMobControl.DoLoadInterstitialAd();
		AdMobControl.DoLoadRewardedAd();
		idle();
		assertEquals(List.of(1, 3), replies("ReplyInterstitialAdStatus"));
		assertEquals(List.of(1, 3), replies("ReplyRewardedAdStatus"));
		assertEquals(0, AdMobControl.DoShowInterstitialAd());
		assertEquals(0, AdMobControl.DoShowRewardedAd());
	}

	@Test
	public void inspectorAndNetworkConsentsReachTheirSdks() {
		// The open count is static and carries over between tests, so the check is relative.
		int opened = MobileAds.inspectorOpenCount;
		AdMobControl.ShowAdInspector();
		idle();
		assertEquals(opened + 1, MobileAds.inspectorOpenCount);

		AdMobControl.DoSetAppLovinUserConsent(true);
		AdMobControl.DoSetFANUserConsent(false);
		AdMobControl.DoSetIronSourceUserConsent(true);
		AdMobControl.DoSetMintegralUserConsent(false);
		AdMobControl.DoSetUnityAdsUserConsent(true);
		AdMobControl.DoSetVungleUserConsent(false);
		assertEquals(true, AppLovinPrivacySettings.hasUserConsent);
		// Refusing consent sets the single "LDU" option; giving it later empties the options.
		assertEquals(List.of("LDU"), Arrays.asList(AdSettings.dataProcessingOptions));
		assertEquals(true, IronSource.consent);
		assertEquals(Integer.valueOf(0), MBridgeSDKFactory.getMBridgeSDK().consentStatus);
		assertEquals(true, MetaData.committed.get("gdpr.consent"));
		assertEquals(false, VunglePrivacy.gdprStatus);
		AdMobControl.DoSetFANUserConsent(true);
		assertEquals(0, AdSettings.dataProcessingOptions.length);
		AdMobControl.DoSetAdMobUserConsent(true);
		// AdMob consent true stores "0" for gad_npa and some value for gad_rdp in the activity's
		// preferences.
		assertEquals("0", activity.getPreferences(Context.MODE_PRIVATE).getString("gad_npa", null));
		assertTrue(activity.getPreferences(Context.MODE_PRIVATE).contains("gad_rdp"));
	}

	@Test
	public void pauseAndResumeReachIronSource() throws InterruptedException {
		// The activity's pause and resume reach IronSource after some delay, so the flag is polled
		// instead of read at once.
		controller.pause();
		assertTrue(ironSourcePausedBecomes(true));
		controller.resume();
		assertTrue(ironSourcePausedBecomes(false));
	}
}
