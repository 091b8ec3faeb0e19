// Stand-in for an ad SDK's rewarded ad listener: hands an earned reward on to its callback.
package rewarded;

public class RewardedAdListener {
	public interface Callback {
		void onUserEarnedReward();
	}

	public final Callback rewardedAdCallback;

	public RewardedAdListener(Callback rewardedAdCallback) {
		this.rewardedAdCallback = rewardedAdCallback;
	}
}
