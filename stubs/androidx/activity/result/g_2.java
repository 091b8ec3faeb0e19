// Stand-in for androidx.activity.result.g_2: the marker of an activity that offers the androidx
// activity-result registry.
package androidx.activity.result;

public interface g_2 {
}
