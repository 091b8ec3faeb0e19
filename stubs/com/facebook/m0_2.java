// Stand-in for the Facebook SDK's logging behaviours (com.facebook.m0_2).
package com.facebook;

public enum m0_2 {
	APP_EVENTS
}
