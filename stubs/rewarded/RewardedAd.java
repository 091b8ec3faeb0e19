// Stand-in for an ad SDK's loaded rewarded ad.
package rewarded;

public class RewardedAd {
}
