// Stand-in for Firebase's DefaultUserAgentPublisher: the versions the container gave it plus those in the
// shared registry, as "name/version" items separated by spaces.
package com.google.firebase.platforminfo;

import java.util.Set;

public final class DefaultUserAgentPublisher {
	public final Set<LibraryVersion> versions;
	public final GlobalLibraryVersionRegistrar registry;

	public DefaultUserAgentPublisher(Set<LibraryVersion> versions, GlobalLibraryVersionRegistrar registry) {
		this.versions = versions;
		this.registry = registry;
	}

	public String getUserAgent() {
		StringBuilder sb = new StringBuilder();
		for (LibraryVersion v : versions) {
			sb.append(sb.length() == 0 ? "" : " ").append(v.name).append('/').append(v.version);
		}
		for (LibraryVersion v : registry.versions) {
			sb.append(sb.length() == 0 ? "" : " ").append(v.name).append('/').append(v.version);
		}
		return sb.toString();
	}
}
