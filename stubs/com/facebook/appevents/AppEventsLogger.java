// Stand-in for the Facebook SDK's AppEventsLogger: a front for its implementation in loggerImpl.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
	public final AppEventsLoggerImpl loggerImpl;

	public AppEventsLogger(Context context) {
		loggerImpl = new AppEventsLoggerImpl(context);
	}
}
