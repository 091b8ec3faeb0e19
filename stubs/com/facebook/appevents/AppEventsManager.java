// Stand-in for the Facebook SDK's AppEventsManager, used by its callers only as the key
// CrashShieldHandler tracks.
package com.facebook.appevents;

public class AppEventsManager {
}
