// Stand-in for the settings callback the Facebook SDK's AppEventsManager registers when it starts: counts
// the settings loads it was told of.
package com.facebook.appevents;

public class AppEventsSettingsCallback implements Runnable {
	public volatile int loads;

	@Override
	public void run() {
		loads++;
	}
}
