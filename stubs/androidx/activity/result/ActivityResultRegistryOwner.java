// Stand-in for androidx.activity's ActivityResultRegistryOwner: the marker of an activity that offers the
// androidx activity-result registry.
package androidx.activity.result;

public interface ActivityResultRegistryOwner {
}
