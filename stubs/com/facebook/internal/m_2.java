// Stand-in for the Facebook SDK's argument checks (com.facebook.internal.m_2): h rejects an empty batch or
// one holding null.
package com.facebook.internal;

import java.util.Collection;

public final class m_2 {
	public static void h(Collection<?> items) {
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
