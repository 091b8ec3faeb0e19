// Stand-in for the Facebook SDK's AppEventsManager, used by its callers only as the key CrashGuard tracks.
package com.facebook.appevents;

public class AppEventsManager {
}
