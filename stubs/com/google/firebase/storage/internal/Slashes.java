// Stand-in for Firebase Storage (its internal Slashes): normalises the slashes of an object path.
package com.google.firebase.storage.internal;

public final class Slashes {
	private Slashes() {
	}

	/** Drops empty segments and outer slashes: "/a//b/" becomes "a/b". */
	public static String normalizeSlashes(String path) {
		StringBuilder out = new StringBuilder();
		for (String segment : path.split("/")) {
			if (segment.isEmpty())
				continue;
			if (out.length() > 0)
				out.append('/');
			out.append(segment);
		}
		return out.toString();
	}
}
