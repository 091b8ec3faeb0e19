// Stand-in for the Google Mobile Ads SDK: initialization and the ad inspector. Plain: initialize always
// completes; the inspector closes with inspectorError (null: closed without error), which a test may set.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
	public static AdInspectorError inspectorError;
	public static boolean mediationDisabled;
	public static int inspectorOpenCount;

	private MobileAds() {
	}

	public static void disableMediationAdapterInitialization(Context context) {
		mediationDisabled = true;
	}

	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		InitializationStatus status = new InitializationStatus(!mediationDisabled);
		new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
	}

	public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
		inspectorOpenCount++;
		AdInspectorError error = inspectorError;
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdInspectorClosed(error));
	}
}
