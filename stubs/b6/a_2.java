// Stand-in for the Firebase Realtime Database (obfuscated snapshot children): the child snapshots of a
// snapshot, in its order.
package b6;

import java.util.Iterator;
import java.util.Map;

public final class a_2 implements Iterable<b_2> {
	private final b_2 parent;
	private final Iterator<Map.Entry<String, o6.s_2>> children;

	public a_2(b_2 parent, Iterator<Map.Entry<String, o6.s_2>> children) {
		this.parent = parent;
		this.children = children;
	}

	@Override
	public Iterator<b_2> iterator() {
		return new Iterator<b_2>() {
			@Override
			public boolean hasNext() {
				return children.hasNext();
			}

			@Override
			public b_2 next() {
				Map.Entry<String, o6.s_2> child = children.next();
				return new b_2(new o6.m_2(child.getValue(), null), parent.b.child(child.getKey()));
			}
		};
	}
}
