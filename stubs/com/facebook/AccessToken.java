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
	public static final long DEFAULT_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;

	/** Granted permissions. */
	public final Set<String> permissions;
	/** Declined permissions. */
	public final Set<String> declinedPermissions;
	/** The token string. */
	public final String token;
	/** Application id. */
	public final String applicationId;
	/** User id. */
	public final String userId;
	public final Date expires;

	public AccessToken(String token, String applicationId, String userId, Collection<String> permissions,
			Collection<String> declinedPermissions, Date expires) {
		this.token = token;
		this.applicationId = applicationId;
		this.userId = userId;
		this.permissions = Collections.unmodifiableSet(new LinkedHashSet<>(permissions));
		this.declinedPermissions = Collections.unmodifiableSet(new LinkedHashSet<>(declinedPermissions));
		this.expires = expires != null ? expires : new Date(System.currentTimeMillis() + DEFAULT_LIFETIME_MILLIS);
	}

	/** True once the expiry date has passed. */
	public boolean isExpired() {
		return new Date().after(expires);
	}
}
