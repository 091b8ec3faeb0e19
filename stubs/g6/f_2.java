// Stand-in for the Firebase Realtime Database (obfuscated Path): a location as its segments.
package g6;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class f_2 {
	public final List<String> segments;

	public f_2(String path) {
		List<String> list = new ArrayList<>();
		for (String segment : path.split("/")) {
			if (!segment.isEmpty())
				list.add(segment);
		}
		segments = Collections.unmodifiableList(list);
	}

	private f_2(List<String> list) {
		segments = Collections.unmodifiableList(list);
	}

	public int size() {
		return segments.size();
	}

	public f_2 child(String childPath) {
		List<String> list = new ArrayList<>(segments);
		list.addAll(new f_2(childPath).segments);
		return new f_2(list);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof f_2 && ((f_2) other).segments.equals(segments);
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
