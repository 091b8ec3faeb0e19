// Stand-in for the Firebase Realtime Database (obfuscated repo task): kind 1 takes the database offline,
// kind 2 brings it online.
package g6;

import app.mediation.p_2;

public final class j_2 implements Runnable {
	private final p_2 repo;
	private final int kind;

	public j_2(p_2 repo, int kind) {
		this.repo = repo;
		this.kind = kind;
	}

	@Override
	public void run() {
		repo.setOnline(kind == 2);
	}
}
