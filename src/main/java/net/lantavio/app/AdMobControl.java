/*
 * Bridges a native game layer to Google Mobile Ads, the UMP consent flow and several mediation
 * networks, reporting every outcome back through native Reply* callbacks. A single instance stored
 * in sAdMobControl holds the activity, consent information, request extras and the currently
 * loaded interstitial and rewarded ads, and the static methods all work on it. The expected order
 * is to construct it with an activity, request consent, initialize the SDK once ads may be
 * requested, then load and show ads. Do* methods check state, post a ControlRunnable to the UI
 * thread, report an interim AdStatus and return 1 on success or 0 otherwise. Load callbacks store
 * the ad and relay status and revenue.
 */
package net.lantavio.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import at.ixrelix.murl.MurlActivityBase;
import at.ixrelix.murl.LifecycleListener;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.facebook.ads.AdSettings;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.consent_sdk.ConsentComponents;
import com.google.android.gms.internal.consent_sdk.ConsentFormLoader;
import com.google.android.gms.internal.consent_sdk.ConsentPreconditions;
import com.google.android.gms.internal.consent_sdk.DismissOnLoadFailureListener;
import com.google.android.gms.internal.consent_sdk.ShowFormOnLoadSuccessListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ironsource.mediationsdk.IronSource;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.ads.VunglePrivacy;

import util.StringUtils;

/**
 * Holds the shared ad state and forwards activity resume and pause to IronSource.
 */
public class AdMobControl implements LifecycleListener {

    /**
     * Leaves sAdMobControl and mActivity untouched, so this instance has no activity to work with.
     */
    public AdMobControl() {}

    /**
     * Registers the newest instance as the shared one; the cast throws ClassCastException unless
     * the activity is a MurlActivityBase.
     */
    public AdMobControl(Activity activity) {
        sAdMobControl = this;
        mActivity = (MurlActivityBase) activity;
    }

    @SuppressLint("DefaultLocale")
    public static void DoInitializeAdMob(boolean isChildDirected, boolean disableMediation) {
        // Reads mConsentInformation, so DoRequestConsent must have run first; when ads may not be
        // requested, nothing is initialized and ReplyInitialized is not sent from here.
        if (sAdMobControl.mConsentInformation.canRequestAds()) {
            // These keys live in the activity's private preferences, written by
            // DoSetAdMobUserConsent; missing keys default to "0" and "1---". For example, after
            // DoSetAdMobUserConsent(false), npa and rdp are read as "1".
            SharedPreferences sharedPrefs = sAdMobControl.mActivity.getPreferences(Context.MODE_PRIVATE);
            sAdMobControl.mAdRequestExtras = new Bundle();
            sAdMobControl.mAdRequestExtras.putString("npa", sharedPrefs.getString("gad_npa", "0"));
            sAdMobControl.mAdRequestExtras.putString("rdp", sharedPrefs.getString("gad_rdp", "0"));
            sAdMobControl.mAdRequestExtras.putString("IABUSPrivacy_String", sharedPrefs.getString("IABUSPrivacy_String", "1---"));

            // Disabling adapter initialization has to happen before MobileAds.initialize, so both
            // run in this one UI-thread block.
            sAdMobControl.mActivity.runOnUiThread(() -> {
                if (disableMediation) {
                    MobileAds.disableMediationAdapterInitialization(sAdMobControl.mActivity.getApplicationContext());
                }
                MobileAds.initialize(sAdMobControl.mActivity, new AdMobInitListener());
            });
        }
    }


    public static int DoLoadRewardedAd() {
        // The previous ad is dropped even when the check below fails, so after a 0 return
        // DoShowRewardedAd also returns 0 until a later load succeeds.
        sAdMobControl.mRewardedAd = null;
        // Loading needs onAdaptersInitialized to have run and a unit set through
        // SetRewardedAdUnit.
        if (sAdMobControl.mAllAdaptersInitialized && sAdMobControl.mRewardedAdUnit != null) {
            sAdMobControl.mActivity.runOnUiThread(new ControlRunnable(0));
            // LOADING is reported at once, before the posted load runs; LOADED or FAILED_TO_LOAD
            // follows from RewardedLoadCallback.
            ReplyRewardedAdStatus(AdStatus.AD_STATUS_LOADING.mValue);
            return 1;
        }
        return 0;
    }

    public static void DoRequestConsent() {
        ConsentRequestParameters params;
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
        builder.tagForUnderAgeOfConsent = false;
        params = new ConsentRequestParameters(builder);

        // Stores the consent information that DoInitializeAdMob later checks with canRequestAds.
        sAdMobControl.mConsentInformation = ConsentComponents.get(sAdMobControl.mActivity).getConsentInformation();
        sAdMobControl.mConsentInformation.requestConsentInfoUpdate(sAdMobControl.mActivity, params,
            new AdEventListener(2),
            new AdEventListener(3));
        // Tells the native side a consent decision is pending; onConsentFormResult and
        // onConsentFormError later send false.
        ReplyWaitingForConsent(true);
    }

    public static void DoSetAdMobUserConsent(boolean granted) {
        // Only the stored preferences change, so the new values reach ad requests at the next
        // DoInitializeAdMob, which rebuilds mAdRequestExtras; apply writes to disk asynchronously.
        SharedPreferences.Editor sharedPrefsEditor = sAdMobControl.mActivity.getPreferences(Context.MODE_PRIVATE).edit();
        if (granted) {
            sharedPrefsEditor.putString("gad_npa", "0");
            sharedPrefsEditor.putString("gad_rdp", "0");
        } else {
            sharedPrefsEditor.putString("gad_npa", "1");
            sharedPrefsEditor.putString("gad_rdp", "1");
        }
        // The US privacy string is reset to the same value whether consent is granted or not.
        sharedPrefsEditor.putString("IABUSPrivacy_String", "1---");
        sharedPrefsEditor.apply();
    }

    public static void DoSetAppLovinUserConsent(boolean granted) {
        AppLovinPrivacySettings.setHasUserConsent(granted, sAdMobControl.mActivity.getApplicationContext());
    }

    public static void DoSetFANUserConsent(boolean granted) {
        if (granted) {
            AdSettings.setDataProcessingOptions(new String[] {});
        }
        else {
            AdSettings.setDataProcessingOptions(new String[] {"LDU"}, 0, 0);
        }
    }

    public static void DoSetIronSourceUserConsent(boolean granted) {
        IronSource.setConsent(granted);
    }

    public static void DoSetMintegralUserConsent(boolean granted) {
        // Mintegral takes the consent as an int: 1 when granted, 0 when denied.
        if (granted) {
            MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(sAdMobControl.mActivity.getApplicationContext(), 1);
        }
        else {
            MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(sAdMobControl.mActivity.getApplicationContext(), 0);
        }
    }

    public static void DoSetUnityAdsUserConsent(boolean granted) {
        // Unity Ads reads the flag from metadata, and commit stores it.
        MetaData gdprMetaData = new MetaData(sAdMobControl.mActivity.getApplicationContext());
        gdprMetaData.set("gdpr.consent", granted);
        gdprMetaData.commit();
    }

    public static void DoSetVungleUserConsent(boolean granted) {
        VunglePrivacy.setGDPRStatus(granted, "1.0.0");
    }

    public static int DoLoadInterstitialAd() {
        // As in DoLoadRewardedAd, the stored ad is cleared before the precondition check, so a 0
        // return also leaves nothing to show.
        sAdMobControl.mInterstitialAd = null;
        if (sAdMobControl.mAllAdaptersInitialized && sAdMobControl.mInterstitialAdUnit != null) {
            sAdMobControl.mActivity.runOnUiThread(new ControlRunnable(4));
            ReplyInterstitialAdStatus(AdStatus.AD_STATUS_LOADING.mValue);
            return 1;
        }
        return 0;
    }

    public static void runLoadInterstitialAd() {
        // The request carries the extras bundle built in DoInitializeAdMob.
        AdRequest adRequest = sAdMobControl.GetAdRequest();
        adRequest.isTestDevice(sAdMobControl.mActivity.getApplicationContext());
        // The result arrives later in InterstitialLoadCallback, which stores the ad and reports
        // its status.
        InterstitialAd.load(sAdMobControl.mActivity, sAdMobControl.mInterstitialAdUnit, adRequest, new InterstitialLoadCallback());
    }

    public static int DoShowInterstitialAd() {
        if (sAdMobControl.mInterstitialAd != null) {
            // Tags crash reports with the response id and adapter of the ad about to be shown.
            AdCrashlyticsKeys("show_interstitial", sAdMobControl.mInterstitialAd.getResponseInfo());
            sAdMobControl.mActivity.runOnUiThread(new ControlRunnable(1));
            // WILL_PRESENT is reported before the posted show runs; runShowInterstitialAd can
            // still report FAILED_TO_PRESENT if a load clears the ad in between.
            ReplyInterstitialAdStatus(AdStatus.AD_STATUS_WILL_PRESENT.mValue);
            return 1;
        }
        return 0;
    }

    public static int DoShowRewardedAd() {
        if (sAdMobControl.mRewardedAd != null) {
            AdCrashlyticsKeys("show_rewarded", sAdMobControl.mRewardedAd.getResponseInfo());
            sAdMobControl.mActivity.runOnUiThread(new ControlRunnable(2));
            ReplyRewardedAdStatus(AdStatus.AD_STATUS_WILL_PRESENT.mValue);
            return 1;
        }
        return 0;
    }

    public static void SetInterstitialAdUnit(String interstitialAdUnit) {
        // Setters do nothing when no instance is registered, unlike the other static methods,
        // which dereference sAdMobControl directly.
        if (sAdMobControl != null) {
            sAdMobControl.mInterstitialAdUnit = interstitialAdUnit;
        }
    }

    public static void SetRewardedAdUnit(String rewardedAdUnit) {
        if (sAdMobControl != null) {
            sAdMobControl.mRewardedAdUnit = rewardedAdUnit;
        }
    }

    public static void ShowAdInspector() {
        // Posts the inspector opening to the UI thread; no status is reported.
        sAdMobControl.mActivity.runOnUiThread(new ControlRunnable(3));
    }

    public static void runLoadRewardedAd() {
        AdRequest adRequest = sAdMobControl.GetAdRequest();
        // Unlike the interstitial path, the request is passed to load without any other call on
        // it.
        RewardedAd.load(sAdMobControl.mActivity, sAdMobControl.mRewardedAdUnit, adRequest, new RewardedLoadCallback());
    }

    public static void runRequestConsent() {
        MurlActivityBase activity = sAdMobControl.mActivity;
        ConsentFormResultListener listener = new ConsentFormResultListener();
        // When ads can already be requested, no form is shown and the result is handled right away
        // with a null error, which reports the stored TCF strings.
        if (ConsentComponents.get(activity).getConsentInformation().canRequestAds()) {
            onConsentFormResult(null);
        }
        else {
            ConsentFormLoader formLoader = ConsentComponents.get(activity).getConsentFormLoader();
            ConsentPreconditions.check();
            // The form loader shows the form on success and dismisses on failure, and both
            // outcomes go to the ConsentFormResultListener.
            formLoader.loadConsentForm(new ShowFormOnLoadSuccessListener(activity, listener), new DismissOnLoadFailureListener(listener));
        }
    }

    public static void onConsentFormError(FormError e) {
        // Logs the error and clears the waiting flag without reporting any TCF strings.
        Log.w("Murl", e.errorCode + ": " + e.message);
        ReplyWaitingForConsent(false);
    }

    public static void onConsentFormResult(FormError formError) {
        // On a form error only the log and the waiting flag are handled; no TCF strings are sent.
        if (formError != null) {
            Log.w("Murl", formError.errorCode + ": " + formError.message);
        }
        else {
            // The IAB TCF values are read from the package's default preferences file, not the
            // activity preferences used at DoInitializeAdMob; missing keys are passed on as empty
            // strings.
            SharedPreferences sharedPrefs = sAdMobControl.mActivity.getSharedPreferences(sAdMobControl.mActivity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            String purposeConsents = sharedPrefs.getString("IABTCF_PurposeConsents", "");
            String purposeLegInt = sharedPrefs.getString("IABTCF_PurposeLegitimateInterests", "");
            String vendorConsents = sharedPrefs.getString("IABTCF_VendorConsents", "");
            String vendorLegInt = sharedPrefs.getString("IABTCF_VendorLegitimateInterests", "");

            // The limited flag is true for every consent status other than 1.
            boolean limited = sAdMobControl.mConsentInformation.getConsentStatus() != 1;

            ReplyTCFConsentStrings(limited, purposeConsents, purposeLegInt, vendorConsents, vendorLegInt);
        }
        ReplyWaitingForConsent(false);
    }

    /**
     * A load requested after the show was posted has already cleared the ad: the show is then
     * reported as failed.
     */
    public static void runShowRewardedAd() {
        if (sAdMobControl.mRewardedAd == null) {
            ReplyRewardedAdStatus(AdStatus.AD_STATUS_FAILED_TO_PRESENT.mValue);
            return;
        }
        // Status changes during the show come from the FullScreenContentCallback set in
        // RewardedLoadCallback.onAdLoaded.
        sAdMobControl.mRewardedAd.show(sAdMobControl.mActivity, new AdEventListener(5));
    }

    public static void onRewardEarned(RewardItem reward) {
        // Forwards the reward type and amount unchanged to the native side.
        ReplyRewardItem(reward.getType(), reward.getAmount());
    }

    public static void runShowInterstitialAd() {
        if (sAdMobControl.mInterstitialAd == null) {
            ReplyInterstitialAdStatus(AdStatus.AD_STATUS_FAILED_TO_PRESENT.mValue);
            return;
        }
        // Show progress is reported by the FullScreenContentCallback attached in
        // InterstitialLoadCallback.onAdLoaded.
        sAdMobControl.mInterstitialAd.show(sAdMobControl.mActivity);
    }

    public static void runShowAdInspector() {
        MobileAds.openAdInspector(sAdMobControl.mActivity.getApplicationContext(), new AdEventListener(4));
    }

    /**
     * Closing the inspector, with or without an error, triggers no reply.
     */
    public static void onAdInspectorClosed(AdInspectorError e) {
    }

    /**
     * Missing response id or adapter names become "No info". For example, the prefix
     * "show_interstitial" yields the key "show_interstitial_ad_adapter" plus a response-id key
     * built from the same prefix; keys from one call are overwritten by the next call with the
     * same prefix.
     */
    public static void AdCrashlyticsKeys(String keyPrefix, ResponseInfo responseInfo) {
        String responseId = responseInfo.getResponseId();
        if (responseId == null) {
            responseId = "No info";
        }
        String adapter = responseInfo.getMediationAdapterClassName();
        if (adapter == null) {
            adapter = "No info";
        }
        CustomKeysAndValues.Builder keysBuilder = new CustomKeysAndValues.Builder();
        keysBuilder.keysAndValues.put(StringUtils.concat(keyPrefix, "_ad_response_id"), responseId);
        keysBuilder.keysAndValues.put(keyPrefix + "_ad_adapter", adapter);
        CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues(keysBuilder);
        FirebaseCrashlytics.getInstance().setCustomKeys(customKeysAndValues);
    }
    /**
     * The status argument is ignored; setting the flag unlocks both load methods, and
     * ReplyInitialized(true) is sent.
     */
    public static void onAdaptersInitialized(InitializationStatus initializationStatus) {
        sAdMobControl.mAllAdaptersInitialized = true;
        ReplyInitialized(true);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public void onRestart() {}

    @Override
    public void onStart() {}

    @Override
    public void onSaveInstanceState(Bundle outState) {}

    @Override
    public void onResume() {
        // IronSource needs the activity's resume and pause events forwarded through these
        // lifecycle hooks.
        IronSource.onResume(mActivity);
    }

    @Override
    public void onPause() {
        IronSource.onPause(mActivity);
    }

    @Override
    public void onStop() {}

    @Override
    public void onDestroy() {}


    /**
     * Builds a fresh request on each call, attaching the AdMob extras bundle prepared in
     * DoInitializeAdMob.
     */
    public AdRequest GetAdRequest(){
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, mAdRequestExtras)
                .build();
    }

    /**
     * Status codes passed as mValue to the native Reply*AdStatus methods: LOADING leads to LOADED
     * or FAILED_TO_LOAD, and WILL_PRESENT leads to PRESENTING, then PRESENTED or
     * FAILED_TO_PRESENT.
     */
    public enum AdStatus {
        AD_STATUS_IDLE(0),
        AD_STATUS_LOADING(1),
        AD_STATUS_LOADED(2),
        AD_STATUS_FAILED_TO_LOAD(3),
        AD_STATUS_WILL_PRESENT(4),
        AD_STATUS_PRESENTING(5),
        AD_STATUS_PRESENTED(6),
        AD_STATUS_FAILED_TO_PRESENT(7);
        final int mValue;
        AdStatus(int value) {
            mValue = value;
        }
    }

    /**
     * Set by the activity constructor; every static method works through this instance.
     */
    public static AdMobControl sAdMobControl;

    private MurlActivityBase mActivity;
    private Bundle mAdRequestExtras;
    /**
     * Boxed and false until onAdaptersInitialized sets it; both load methods check it.
     */
    private Boolean mAllAdaptersInitialized = false;
    private String mInterstitialAdUnit;
    private String mRewardedAdUnit;
    private ConsentInformation mConsentInformation;

    /**
     * Package-private so the load callbacks can store the ad; null means no rewarded ad is ready.
     */
    RewardedAd mRewardedAd;

    /**
     * Keeps the shown ad after dismissal until the next DoLoadInterstitialAd clears it.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Native methods implemented in the native library; every status, consent and revenue result
     * leaves Java through them.
     */
    public static native void ReplyInitialized(boolean areInitialized);
    public static native void ReplyTCFConsentStrings(boolean limitedUsage, String purposeConsents, String purposeLegInt, String vendorConsents, String vendorLegInt);
    public static native void ReplyWaitingForConsent(boolean waitingForConsent);

    public static native void ReplyInterstitialAdRevenueItem(String adapter, String currency, double value, int precision, String unitID);
    public static native void ReplyInterstitialAdStatus(int adStatus);

    public static native void ReplyRewardedAdRevenueItem(String adapter, String currency, double value, int precision, String unitID);
    public static native void ReplyRewardedAdStatus(int adStatus);

    public static native void ReplyRewardItem(String type, int amount);

    /**
     * Stores a loaded interstitial in the shared instance, wires its show and paid-event
     * callbacks, and reports its status.
     */
    static class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public static void reportInterstitialRevenue(AdValue adValue) {
            // Converts micros to currency units: 1,250,000 micros become 1.25.
            double adValueAmount = adValue.getValueMicros() / 1000000.0;
            String adValueCurrencyCode = adValue.getCurrencyCode();
            int adValuePrecisionType = adValue.getPrecisionType();
            // Unit id and adapter are read from the currently stored interstitial, not from an ad
            // passed in.
            String adUnitId = AdMobControl.sAdMobControl.mInterstitialAd.getAdUnitId();
            AdapterResponseInfo loadedAdapterResponseInfo = AdMobControl.sAdMobControl.mInterstitialAd.getResponseInfo().getLoadedAdapterResponseInfo();
            // An empty adapter name is sent when the response holds no loaded-adapter info.
            String adapter = loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceName() : "";

            AdMobControl.ReplyInterstitialAdRevenueItem(adapter, adValueCurrencyCode, adValueAmount, adValuePrecisionType, adUnitId);
        }

        public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
            // Crash keys and the LOADED status are sent before the ad is stored and configured.
            AdMobControl.AdCrashlyticsKeys("load_interstitial", interstitialAd.getResponseInfo());
            AdMobControl.ReplyInterstitialAdStatus(AdMobControl.AdStatus.AD_STATUS_LOADED.mValue);
            // Once stored, DoShowInterstitialAd finds a non-null ad and returns 1.
            AdMobControl.sAdMobControl.mInterstitialAd = interstitialAd;
            AdMobControl.sAdMobControl.mInterstitialAd.setImmersiveMode(true);
            AdMobControl.sAdMobControl.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                // Dismissal counts as PRESENTED; the stored ad is left in place.
                public void onAdDismissedFullScreenContent() {
                    AdMobControl.ReplyInterstitialAdStatus(AdMobControl.AdStatus.AD_STATUS_PRESENTED.mValue);
                }

                public void onAdFailedToShowFullScreenContent(@NonNull final AdError adError) {
                    AdMobControl.ReplyInterstitialAdStatus(AdMobControl.AdStatus.AD_STATUS_FAILED_TO_PRESENT.mValue);
                }

                public void onAdShowedFullScreenContent() {
                    AdMobControl.ReplyInterstitialAdStatus(AdMobControl.AdStatus.AD_STATUS_PRESENTING.mValue);
                }
            });
            // Paid events go to AdEventListener with code 0.
            AdMobControl.sAdMobControl.mInterstitialAd.setOnPaidEventListener(new AdEventListener(0));
        }

        public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
            // The stored ad stays null, as the load method cleared it.
            AdMobControl.ReplyInterstitialAdStatus(AdMobControl.AdStatus.AD_STATUS_FAILED_TO_LOAD.mValue);
        }
    }

    /**
     * Load callback for rewarded ads. It mirrors InterstitialLoadCallback but stores into
     * mRewardedAd and reports through the rewarded Reply* methods.
     */
    static class RewardedLoadCallback extends RewardedAdLoadCallback {
        public static void reportRewardedRevenue(AdValue adValue) {
            // Same micros-to-units conversion as for interstitials: 500,000 micros become 0.5.
            double adValueAmount = adValue.getValueMicros() / 1000000.0;
            String adValueCurrencyCode = adValue.getCurrencyCode();
            int adValuePrecisionType = adValue.getPrecisionType();
            // Reads the currently stored rewarded ad for unit id and adapter.
            String adUnitId = AdMobControl.sAdMobControl.mRewardedAd.getAdUnitId();
            AdapterResponseInfo loadedAdapterResponseInfo = AdMobControl.sAdMobControl.mRewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
            String adapter = loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceName() : "";

            AdMobControl.ReplyRewardedAdRevenueItem(adapter, adValueCurrencyCode, adValueAmount, adValuePrecisionType, adUnitId);
        }

        public void onAdLoaded(@NonNull final RewardedAd rewardedAd) {
            AdMobControl.AdCrashlyticsKeys("load_rewarded", rewardedAd.getResponseInfo());
            AdMobControl.ReplyRewardedAdStatus(AdMobControl.AdStatus.AD_STATUS_LOADED.mValue);
            // Storing the ad here makes DoShowRewardedAd return 1.
            AdMobControl.sAdMobControl.mRewardedAd = rewardedAd;
            AdMobControl.sAdMobControl.mRewardedAd.setImmersiveMode(true);
            AdMobControl.sAdMobControl.mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    AdMobControl.ReplyRewardedAdStatus(AdMobControl.AdStatus.AD_STATUS_PRESENTED.mValue);
                }

                public void onAdFailedToShowFullScreenContent(@NonNull final AdError adError) {
                    AdMobControl.ReplyRewardedAdStatus(AdMobControl.AdStatus.AD_STATUS_FAILED_TO_PRESENT.mValue);
                }

                public void onAdShowedFullScreenContent() {
                    AdMobControl.ReplyRewardedAdStatus(AdMobControl.AdStatus.AD_STATUS_PRESENTING.mValue);
                }
            });
            // Paid events go to AdEventListener with code 1.
            AdMobControl.sAdMobControl.mRewardedAd.setOnPaidEventListener(new AdEventListener(1));
        }

        public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
            // The stored ad stays null because DoLoadRewardedAd cleared it before loading.
            AdMobControl.ReplyRewardedAdStatus(AdMobControl.AdStatus.AD_STATUS_FAILED_TO_LOAD.mValue);
        }
    }
}
