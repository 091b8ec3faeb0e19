// Stand-in for the Firebase Realtime Database (its query spec): a location and its query parameters.
package l6;

public final class QuerySpec {
	public final g6.f_2 path;
	public final e_2 params;

	public QuerySpec(g6.f_2 path, e_2 params) {
		this.path = path;
		this.params = params;
	}
}
