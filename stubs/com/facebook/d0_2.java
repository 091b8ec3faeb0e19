// Stand-in for the Facebook SDK's Graph request callback (com.facebook.d0_2).
package com.facebook;

public interface d0_2 {
	void onCompleted(k0_2 response);
}
