// Stand-in for an ad SDK's ad request: the id a loaded ad is stored under.
package adsource;

public class AdRequest {
	public final String id;

	public AdRequest(String id) {
		this.id = id;
	}
}
