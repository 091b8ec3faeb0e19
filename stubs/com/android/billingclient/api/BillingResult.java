// Stand-in for the Play Billing library's BillingResult: the response code (responseCode; 0 is OK) and a
// debug message.
package com.android.billingclient.api;

public class BillingResult {
	public final int responseCode;
	public final String debugMessage;

	public BillingResult(int responseCode, String debugMessage) {
		this.responseCode = responseCode;
		this.debugMessage = debugMessage;
	}
}
