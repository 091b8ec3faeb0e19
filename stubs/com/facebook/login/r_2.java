// Stand-in for the Facebook SDK's login configuration (com.facebook.login.r_2): the permissions a login
// asks for.
package com.facebook.login;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class r_2 {
	final Set<String> permissions;

	public r_2(Collection<String> permissions) {
		this.permissions = Collections.unmodifiableSet(new LinkedHashSet<>(permissions));
	}
}
