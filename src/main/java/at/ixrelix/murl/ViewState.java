package at.ixrelix.murl;

/**
 * Plain data holder with no logic; fields start at Java defaults.
 */
public final class ViewState {

	public String label;
	public int index;

	public boolean visible;
	public boolean locked;
	public boolean enabled;
	public long timestamp;

	public double x;
	public double y;
	public double scale;
	public float width;
	public float height;

}
