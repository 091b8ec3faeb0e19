/*
 * Forwards the Mobile Ads initialization-complete callback, with its per-adapter status, straight
 * to AdMobControl.onAdaptersInitialized and keeps no state.
 */
package net.lantavio.app;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(final InitializationStatus initializationStatus) {
        AdMobControl.onAdaptersInitialized(initializationStatus);
    }
}
