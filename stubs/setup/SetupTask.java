// Stand-in for a Facebook SDK setup class, used by its callers only as the key CrashGuard tracks.
package setup;

public final class SetupTask {
}
