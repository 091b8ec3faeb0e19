// Stand-in for the Play Billing library's purchases-updated listener.
package com.android.billingclient.api;

import java.util.List;

public interface k_2 {
	void a(g_2 billingResult, List<?> purchases);
}
