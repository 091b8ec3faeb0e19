// Stand-in for the Firebase Realtime Database (its QueryParams): limit (from the end when viewFrom is
// 1), start value indexStartValue, end value indexEndValue, order index (by key when null). Copied before
// each change.
package com.google.firebase.database.core.view;

import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.PathIndex;

public final class QueryParams {
	public Integer limit;
	public int viewFrom;
	public Node indexStartValue;
	public String indexStartName;
	public Node indexEndValue;
	public String indexEndName;
	public PathIndex index;

	public QueryParams copy() {
		QueryParams copy = new QueryParams();
		copy.limit = limit;
		copy.viewFrom = viewFrom;
		copy.indexStartValue = indexStartValue;
		copy.indexStartName = indexStartName;
		copy.indexEndValue = indexEndValue;
		copy.indexEndName = indexEndName;
		copy.index = index;
		return copy;
	}

	public boolean hasEnd() {
		return indexEndValue != null;
	}

	public boolean hasLimit() {
		return limit != null;
	}

	public boolean hasStart() {
		return indexStartValue != null;
	}

	/** A limit must be positive. */
	public boolean isValid() {
		return limit == null || limit > 0;
	}
}
