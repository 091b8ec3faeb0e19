// Stand-in for notifications.ExpandedTextStyle (an obfuscated notification-compat style): the big text a
// notification shows when expanded.
package notifications;

public class ExpandedTextStyle {
	public CharSequence text;
}
