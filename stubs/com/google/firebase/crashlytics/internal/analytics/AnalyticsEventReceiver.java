// Stand-in for Crashlytics' AnalyticsEventReceiver: takes an event's name and params.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
	void onEvent(String name, Bundle params);
}
