// Stand-in for the AdMob SDK (the old API that the callers use); it reaches no ad service.
// Showing reports opened, then closed; an ad shows once, and is no longer loaded after that.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	/**
	 * A null listener throws here; the real InterstitialAd loads without one.
	 */
	public void loadAd(AdRequest request) {
		request.load(mAdUnitId, new Runnable() {
			public void run() {
				mLoaded = true;
				mAdListener.onAdLoaded();
			}
		}, mAdListener::onAdFailedToLoad);
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (!mLoaded)
			return;
		mLoaded = false;
		AdRequest.post(new Runnable() {
			public void run() {
				mAdListener.onAdOpened();
				mAdListener.onAdClosed();
			}
		});
	}
}
