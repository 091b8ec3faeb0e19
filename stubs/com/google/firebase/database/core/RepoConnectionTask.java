// Stand-in for the Firebase Realtime Database (its repo connection task): kind 1 takes the database
// offline, kind 2 brings it online.
package com.google.firebase.database.core;

public final class RepoConnectionTask implements Runnable {
	private final Repo repo;
	private final int kind;

	public RepoConnectionTask(Repo repo, int kind) {
		this.repo = repo;
		this.kind = kind;
	}

	@Override
	public void run() {
		repo.setOnline(kind == 2);
	}
}
