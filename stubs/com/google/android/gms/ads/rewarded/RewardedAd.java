// Stand-in for the AdMob SDK (the old API that the callers use); it reaches no ad service.
// Showing reports opened, earned reward, closed; an ad shows once, and a second show fails to show.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
	private final String mAdUnitId;
	private boolean mLoaded;

	public RewardedAd(Context context, String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
		request.load(mAdUnitId, new Runnable() {
			public void run() {
				mLoaded = true;
				callback.onRewardedAdLoaded();
			}
		}, callback::onRewardedAdFailedToLoad);
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show(Activity activity, final RewardedAdCallback callback) {
		final boolean loaded = mLoaded;
		mLoaded = false;
		AdRequest.post(new Runnable() {
			public void run() {
				if (!loaded) {
					// An ad that never loaded also gets AD_REUSED here; the real SDK has a
					// separate not-ready code.
					callback.onRewardedAdFailedToShow(RewardedAdCallback.ERROR_CODE_AD_REUSED);
					return;
				}
				callback.onRewardedAdOpened();
				callback.onUserEarnedReward(new RewardItem() {
				});
				callback.onRewardedAdClosed();
			}
		});
	}
}
