// Stand-in for the ad SDK's AdInternal: keeps the ad state, loads a placement its subclass accepts, and plays
// a loaded ad by driving the presenter listener it is given (start, impression, reward for non-interstitial
// placements, end), or reports the failure to it.
package com.vungle.ads;

import android.content.Context;

import com.vungle.ads.internal.AdState;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.presenter.PresenterListener;

public abstract class AdInternal {
	/** Code of the error play reports when no ad is ready. */
	public static final int AD_NOT_READY = 1;

	private final Context context;
	private AdState adState = AdState.NEW;
	private Placement placement;

	public AdInternal(Context context) {
		this.context = context;
	}

	public abstract boolean isValidAdTypeForPlacement(Placement placement);

	public VungleError loadAd(Placement placement) {
		if (!isValidAdTypeForPlacement(placement)) {
			adState = AdState.ERROR;
			return new InvalidPlacementIdError(placement.getReferenceId());
		}
		this.placement = placement;
		adState = AdState.READY;
		return null;
	}

	public void play(Context context, PresenterListener listener) {
		if (adState != AdState.READY) {
			listener.onFailure(new VungleInternalError(AD_NOT_READY, "Ad is not ready: " + adState));
			return;
		}
		String id = placement.getReferenceId();
		listener.onAdStart(id);
		listener.onAdImpression(id);
		if (!placement.isInterstitial()) listener.onAdRewarded(id);
		listener.onAdEnd(id);
	}

	public AdState getAdState() {
		return adState;
	}

	public void setAdState(AdState adState) {
		this.adState = adState;
	}
}
