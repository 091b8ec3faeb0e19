// Stand-in for the Firebase Realtime Database (obfuscated ValueEventRegistration): a continuous value
// listener on a query, and the value it was last given.
package app.mediation;

public final class h0_2 {
	public final p_2 repo;
	public final b6.q_2 listener;
	public final l6.QuerySpec spec;
	Object last;

	public h0_2(p_2 repo, b6.q_2 listener, l6.QuerySpec spec) {
		this.repo = repo;
		this.listener = listener;
		this.spec = spec;
	}
}
