// Stand-in for the Facebook SDK's HTTP method of a Graph request (com.facebook.l0_2).
package com.facebook;

public enum l0_2 {
	GET,
	POST,
	DELETE
}
