// Stand-in for the native Murl engine: receives AdMobControl's Reply* natives and records each call.
package net.lantavio.app;

import at.ixrelix.murl.engine.EngineRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdMobControl.class)
public class ShadowAdMobControl {
	@Implementation
	protected static void ReplyInitialized(boolean areInitialized) {
		EngineRecord.record("ReplyInitialized", areInitialized);
	}

	@Implementation
	protected static void ReplyTCFConsentStrings(boolean limitedUsage, String purposeConsents, String purposeLegInt, String vendorConsents, String vendorLegInt) {
		EngineRecord.record("ReplyTCFConsentStrings", limitedUsage, purposeConsents, purposeLegInt, vendorConsents, vendorLegInt);
	}

	@Implementation
	protected static void ReplyWaitingForConsent(boolean waitingForConsent) {
		EngineRecord.record("ReplyWaitingForConsent", waitingForConsent);
	}

	@Implementation
	protected static void ReplyInterstitialAdRevenueItem(String adapter, String currency, double value, int precision, String unitID) {
		EngineRecord.record("ReplyInterstitialAdRevenueItem", adapter, currency, value, precision, unitID);
	}

	@Implementation
	protected static void ReplyInterstitialAdStatus(int adStatus) {
		EngineRecord.record("ReplyInterstitialAdStatus", adStatus);
	}

	@Implementation
	protected static void ReplyRewardedAdRevenueItem(String adapter, String currency, double value, int precision, String unitID) {
		EngineRecord.record("ReplyRewardedAdRevenueItem", adapter, currency, value, precision, unitID);
	}

	@Implementation
	protected static void ReplyRewardedAdStatus(int adStatus) {
		EngineRecord.record("ReplyRewardedAdStatus", adStatus);
	}

	@Implementation
	protected static void ReplyRewardItem(String type, int amount) {
		EngineRecord.record("ReplyRewardItem", type, amount);
	}
}
