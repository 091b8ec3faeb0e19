package net.lantavio.app;

import consent.ConsentFormError;
import consent.ConsentListener;

/**
 * The consent form's dismiss listener: passes the dismissal on to AdMobControl.
 */
public final class ConsentFormResultListener implements ConsentListener {
    @Override
    public final void onConsentFormDismissed(final ConsentFormError formError) {
        AdMobControl.onConsentFormResult(formError);
    }
}
