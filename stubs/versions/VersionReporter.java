// Stand-in for a library's version reporter: the versions the container gave it plus those in the shared
// registry, as "name/version" items separated by spaces.
package versions;

import java.util.Set;

public final class VersionReporter {
	public final Set<VersionInfo> versions;
	public final VersionRegistry registry;

	public VersionReporter(Set<VersionInfo> versions, VersionRegistry registry) {
		this.versions = versions;
		this.registry = registry;
	}

	public String userAgent() {
		StringBuilder sb = new StringBuilder();
		for (VersionInfo v : versions) {
			sb.append(sb.length() == 0 ? "" : " ").append(v.name).append('/').append(v.version);
		}
		for (VersionInfo v : registry.versions) {
			sb.append(sb.length() == 0 ? "" : " ").append(v.name).append('/').append(v.version);
		}
		return sb.toString();
	}
}
