// Stand-in for the transport library's event priority, stored as its ordinal.
package priority;

public enum Priorities {
	DEFAULT,
	VERY_LOW,
	HIGHEST;

	public static Priorities fromValue(int value) {
		if (value < 0 || value >= values().length) {
			throw new IllegalArgumentException("Unknown Priority for value " + value);
		}
		return values()[value];
	}
}
