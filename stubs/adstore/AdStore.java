// Stand-in for an ad SDK's ad store: the loaded ads, by request id.
package adstore;

import java.util.HashMap;
import java.util.Map;

public class AdStore {
	public final Map<String, Object> loadedAds = new HashMap<>();
}
