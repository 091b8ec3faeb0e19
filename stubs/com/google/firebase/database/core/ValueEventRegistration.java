// Stand-in for the Firebase Realtime Database (its ValueEventRegistration): a continuous value listener on
// a query, and the value it was last given.
package com.google.firebase.database.core;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.view.QuerySpec;

public final class ValueEventRegistration {
	public final Repo repo;
	public final ValueEventListener listener;
	public final QuerySpec spec;
	Object last;

	public ValueEventRegistration(Repo repo, ValueEventListener listener, QuerySpec spec) {
		this.repo = repo;
		this.listener = listener;
		this.spec = spec;
	}
}
