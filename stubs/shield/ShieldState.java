// Stand-in for the Facebook SDK's crash shield feature: on or off, as set.
package shield;

public final class ShieldState {
	public static volatile boolean enabled;
}
