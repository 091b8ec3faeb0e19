// Stand-in for the Play Billing library's BillingResult: the response code (a; 0 is OK) and a message.
package com.android.billingclient.api;

public class g_2 {
	public final int a;
	public final String b;

	public g_2(int a, String b) {
		this.a = a;
		this.b = b;
	}
}
