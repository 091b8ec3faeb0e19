// Stand-in for the Facebook SDK's event rules feature: the rules loaded from the app settings, and on or off.
package rules;

public final class RuleConfig {
	public static final RuleConfig instance = new RuleConfig();
	public static volatile String rules;
	public static volatile boolean enabled;
}
