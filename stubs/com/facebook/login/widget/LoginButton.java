// Stand-in for the Facebook SDK's login button: z tells whether a login is to be logged.
package com.facebook.login.widget;

public class LoginButton {
	public static volatile boolean z;
}
