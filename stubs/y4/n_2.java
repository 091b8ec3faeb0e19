// Stand-in for Firebase (obfuscated FirebaseOptions): the app's project id and service addresses.
package y4;

public final class n_2 {
	/** Database URL. */
	public final String c;
	/** Storage bucket. */
	public final String f;
	/** Project id. */
	public final String g;

	public n_2(String databaseUrl, String storageBucket, String projectId) {
		this.c = databaseUrl;
		this.f = storageBucket;
		this.g = projectId;
	}
}
