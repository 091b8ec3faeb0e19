// Stand-in for the Facebook SDK's LoginConfiguration: the permissions a login asks for.
package com.facebook.login;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LoginConfiguration {
	final Set<String> permissions;

	public LoginConfiguration(Collection<String> permissions) {
		this.permissions = Collections.unmodifiableSet(new LinkedHashSet<>(permissions));
	}
}
