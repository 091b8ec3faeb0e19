// Stand-in for the ad SDK's VungleApi: the client of the ad server for a context (no calls are made here).
package services;

import android.content.Context;

public class VungleApi {
	private final Context context;

	public VungleApi(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
