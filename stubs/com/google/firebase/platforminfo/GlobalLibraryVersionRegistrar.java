// Stand-in for Firebase's GlobalLibraryVersionRegistrar, the process-wide registry of library versions;
// INSTANCE is the one shared registry.
package com.google.firebase.platforminfo;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class GlobalLibraryVersionRegistrar {
	public static volatile GlobalLibraryVersionRegistrar INSTANCE;

	public final Set<LibraryVersion> versions = new CopyOnWriteArraySet<>();

	public GlobalLibraryVersionRegistrar(int unused) {
	}
}
