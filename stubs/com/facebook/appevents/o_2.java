// Stand-in for a Facebook SDK app-events class (com.facebook.appevents.o_2), used by its callers only as the
// key CrashGuard tracks.
package com.facebook.appevents;

public class o_2 {
}
