// Stand-in for the Facebook SDK's Graph request batch (com.facebook.j0_2): the requests, in order.
package com.facebook;

import java.util.ArrayList;
import java.util.Collection;

public class j0_2 extends ArrayList<g0_2> {
	public j0_2(Collection<g0_2> requests) {
		super(requests);
	}
}
