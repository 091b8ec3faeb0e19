// Stand-in for a Facebook SDK startup class, used by its callers only as the key CrashGuard tracks.
package startup;

public final class StartupReporter {
}
