// Stand-in for the Facebook SDK's ModelManager, used by its callers only as the key
// CrashShieldHandler tracks.
package com.facebook.appevents.ml;

public final class ModelManager {
}
