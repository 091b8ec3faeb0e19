// Stand-in for a library version component: a library name and version.
package versions;

public final class VersionInfo {
	public final String name;
	public final String version;

	public VersionInfo(String name, String version) {
		this.name = name;
		this.version = version;
	}
}
