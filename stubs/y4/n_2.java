// Stand-in for Firebase (obfuscated FirebaseOptions): the app's ids and service addresses.
package y4;

public final class n_2 {
	public final String applicationId;
	/** Database URL. */
	public final String c;
	/** Storage bucket. */
	public final String f;
	/** Project id. */
	public final String g;

	public n_2(String applicationId, String databaseUrl, String storageBucket, String projectId) {
		this.applicationId = applicationId;
		this.c = databaseUrl;
		this.f = storageBucket;
		this.g = projectId;
	}
}
