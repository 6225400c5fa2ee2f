// Stand-in for the AdMob SDK (the old API that the callers use); it reaches no ad service.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
	/**
	 * Only AD_REUSED is defined here; the real class has more error codes.
	 */
	public static final int ERROR_CODE_AD_REUSED = 1;

	public void onRewardedAdOpened() {
	}

	public void onRewardedAdClosed() {
	}

	public abstract void onUserEarnedReward(RewardItem rewardItem);

	public void onRewardedAdFailedToShow(int errorCode) {
	}
}
