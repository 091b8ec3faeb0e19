// Stand-in for the User Messaging Platform (consent) SDK's ConsentInformation: the app's consent state,
// and the listeners of its update. Plain; the statics are what the consent service and the user answer,
// and a test may set them: updateError fails the information update; formRequired says whether a form
// must be shown; formLoadError fails loading the form; formDismissError is the error the form is
// dismissed with; an answered form leaves statusAfterForm and writes tcfAnswers into the app's default
// preferences. Status 1 is full consent (or none needed), 3 limited.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class ConsentInformation {
	public static final int STATUS_UNKNOWN = 0;
	public static final int STATUS_FULL = 1;
	public static final int STATUS_REQUIRED = 2;
	public static final int STATUS_LIMITED = 3;

	public static FormError updateError;
	public static boolean formRequired = true;
	public static FormError formLoadError;
	public static FormError formDismissError;
	public static int statusAfterForm = STATUS_FULL;
	public static final Map<String, String> tcfAnswers = new HashMap<>();

	private int status = STATUS_UNKNOWN;

	public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
		FormError error = updateError;
		boolean required = formRequired;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (error != null) {
				onFailure.onConsentInfoUpdateFailure(error);
				return;
			}
			if (status == STATUS_UNKNOWN) {
				status = required ? STATUS_REQUIRED : STATUS_FULL;
			}
			onSuccess.onConsentInfoUpdateSuccess();
		});
	}

	public boolean canRequestAds() {
		return status != STATUS_UNKNOWN && status != STATUS_REQUIRED;
	}

	public int getConsentStatus() {
		return status;
	}

	/**
	 * Called by the consent form when the user answered it.
	 */
	public void formAnswered(Context context) {
		status = statusAfterForm;
		SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, String> answer : tcfAnswers.entrySet()) {
			editor.putString(answer.getKey(), answer.getValue());
		}
		editor.commit();
	}

	/** Told that a consent information update succeeded. */
	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	/** Told that a consent information update failed. */
	public interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError formError);
	}
}
