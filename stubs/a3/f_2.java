// Stand-in for Firebase (obfuscated utilities): storage URI parsing, path normalising and error logging.
package a3;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public final class f_2 {
	private f_2() {
	}

	/** Logs a database error. */
	public static void z(String message) {
		Log.e("Firebase", message);
	}

	/** Parses a gs:// address. */
	public static Uri j0(String address) throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(address))
			return null;
		Uri uri = Uri.parse(address);
		if (!"gs".equals(uri.getScheme()) || TextUtils.isEmpty(uri.getAuthority()))
			throw new UnsupportedEncodingException("Not a gs:// address: " + address);
		return uri;
	}

	/** Drops empty segments and outer slashes: "/a//b/" becomes "a/b". */
	public static String k0(String path) {
		StringBuilder out = new StringBuilder();
		for (String segment : path.split("/")) {
			if (segment.isEmpty())
				continue;
			if (out.length() > 0)
				out.append('/');
			out.append(segment);
		}
		return out.toString();
	}
}
