// Stand-in for the Facebook SDK's GraphRequestBatch: the requests, in order.
package com.facebook;

import java.util.ArrayList;
import java.util.Collection;

public class GraphRequestBatch extends ArrayList<GraphRequest> {
	public GraphRequestBatch(Collection<GraphRequest> requests) {
		super(requests);
	}
}
