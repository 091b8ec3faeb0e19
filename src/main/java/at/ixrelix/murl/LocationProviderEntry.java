/*
 * A mutable record per location provider: its status, request flags, fix time and last fix values.
 */
package at.ixrelix.murl;

public final class LocationProviderEntry {

	public String provider;
	public int status;

	public boolean wanted;
	public boolean requested;
	public boolean enabled;
	public long time;

	public double latitude;
	public double longitude;
	public double altitude;
	public float speed;
	public float accuracy;

}
