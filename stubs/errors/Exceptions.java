// Stand-in for a utility that gives a throwable's stack trace as text.
package errors;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Exceptions {
	public static String stackTraceOf(Throwable t) {
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
