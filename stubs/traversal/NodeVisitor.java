// Stand-in for an index library's visitor: told to remove a node's entries.
package traversal;

import app.mediation.EventList;

public interface NodeVisitor {
	Object removeEntries(EventList range, Object fromIndex, Object toIndex);
}
