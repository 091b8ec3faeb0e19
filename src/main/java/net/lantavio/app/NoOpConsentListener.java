package net.lantavio.app;

import consent.ConsentListener;

/**
 * Declares nothing, so it keeps whatever defaults ConsentListener defines.
 */
public final class NoOpConsentListener implements ConsentListener {}
