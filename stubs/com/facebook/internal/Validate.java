// Stand-in for the Facebook SDK's Validate (argument checks): notEmptyAndContainsNoNulls rejects an empty
// batch or one holding null.
package com.facebook.internal;

import java.util.Collection;

public final class Validate {
	public static void notEmptyAndContainsNoNulls(Collection<?> items) {
		if (items.isEmpty()) {
			throw new IllegalArgumentException("Container cannot be empty");
		}
		for (Object item : items) {
			if (item == null) {
				throw new NullPointerException("Container cannot contain null values");
			}
		}
	}
}
