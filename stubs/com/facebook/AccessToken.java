// Stand-in for the Facebook SDK's access token (com.facebook.AccessToken): a token string for one user
// of one app, with its granted and declined permissions and its expiry.
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AccessToken {
	/** Lifetime of a token made without an explicit expiry, in ms (60 days). */
	public static final long n = 60L * 24 * 60 * 60 * 1000;

	/** Granted permissions. */
	public final Set<String> d;
	/** Declined permissions. */
	public final Set<String> e;
	/** The token string. */
	public final String g;
	/** Application id. */
	public final String j;
	/** User id. */
	public final String k;
	public final Date expires;

	public AccessToken(String token, String applicationId, String userId, Collection<String> permissions,
			Collection<String> declinedPermissions, Date expires) {
		this.g = token;
		this.j = applicationId;
		this.k = userId;
		this.d = Collections.unmodifiableSet(new LinkedHashSet<>(permissions));
		this.e = Collections.unmodifiableSet(new LinkedHashSet<>(declinedPermissions));
		this.expires = expires != null ? expires : new Date(System.currentTimeMillis() + n);
	}

	/** True once the expiry date has passed. */
	public boolean d() {
		return new Date().after(expires);
	}
}
