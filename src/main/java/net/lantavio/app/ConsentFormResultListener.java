package net.lantavio.app;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * The consent form's dismiss listener: passes the dismissal on to AdMobControl.
 */
public final class ConsentFormResultListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(final FormError formError) {
        AdMobControl.onConsentFormResult(formError);
    }
}
