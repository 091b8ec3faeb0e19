// Stand-in for the Facebook SDK's feature callback (com.facebook.internal.x_2): told whether its feature is on.
package com.facebook.internal;

public interface x_2 {
	void c(boolean enabled);
}
