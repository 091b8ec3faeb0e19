// Stand-in for the Firebase Realtime Database (its Path): a location as its segments.
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Path {
	public final List<String> segments;

	public Path(String path) {
		List<String> list = new ArrayList<>();
		for (String segment : path.split("/")) {
			if (!segment.isEmpty())
				list.add(segment);
		}
		segments = Collections.unmodifiableList(list);
	}

	private Path(List<String> list) {
		segments = Collections.unmodifiableList(list);
	}

	public int size() {
		return segments.size();
	}

	public Path child(String childPath) {
		List<String> list = new ArrayList<>(segments);
		list.addAll(new Path(childPath).segments);
		return new Path(list);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Path && ((Path) other).segments.equals(segments);
	}

	@Override
	public int hashCode() {
		return segments.hashCode();
	}

	@Override
	public String toString() {
		return "/" + String.join("/", segments);
	}
}
