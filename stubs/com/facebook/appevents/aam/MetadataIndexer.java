// Stand-in for the Facebook SDK's MetadataIndexer, used by its callers only as the key CrashGuard tracks.
package com.facebook.appevents.aam;

public final class MetadataIndexer {
}
