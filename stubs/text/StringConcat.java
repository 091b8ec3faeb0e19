// Stand-in for text.StringConcat: joins the string forms of its parts.
package text;

public final class StringConcat {
	private StringConcat() {
	}

	public static String concat(Object... parts) {
		StringBuilder builder = new StringBuilder();
		for (Object part : parts) builder.append(part);
		return builder.toString();
	}
}
