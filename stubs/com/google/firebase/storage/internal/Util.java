// Stand-in for Firebase Storage (its internal Util): parses the gs:// address of a bucket.
package com.google.firebase.storage.internal;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public final class Util {
	private Util() {
	}

	/** Parses a gs:// address. */
	public static Uri normalize(String address) throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(address))
			return null;
		Uri uri = Uri.parse(address);
		if (!"gs".equals(uri.getScheme()) || TextUtils.isEmpty(uri.getAuthority()))
			throw new UnsupportedEncodingException("Not a gs:// address: " + address);
		return uri;
	}
}
