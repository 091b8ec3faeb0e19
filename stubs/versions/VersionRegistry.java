// Stand-in for the process-wide registry of library versions; instance is the one shared registry.
package versions;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class VersionRegistry {
	public static volatile VersionRegistry instance;

	public final Set<VersionInfo> versions = new CopyOnWriteArraySet<>();

	public VersionRegistry(int unused) {
	}
}
