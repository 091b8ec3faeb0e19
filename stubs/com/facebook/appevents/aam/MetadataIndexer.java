// Stand-in for the Facebook SDK's MetadataIndexer, used by its callers only as the key
// CrashShieldHandler tracks.
package com.facebook.appevents.aam;

public final class MetadataIndexer {
}
